package com.gartetor.org.pay;

/**
 * What HelperAndroid posts to the activity's handler: a payment's fields, or a recording's uri and
 * maxTime (seconds, as a string).
 */
public class PayMessage {
    public String payCode;
    public String userId;
    public String orderInfo;
    public String price;
    public String billingIndex;
    public String uri;
    public String maxTime;
}
