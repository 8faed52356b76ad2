// Stand-in for TalkingData's analytics agent: no data leaves the device; each call is logged under
// the tag "TCAgent".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    /**
     * Unread here, so every call logs whatever its value; TalkingData's agent uses it to switch
     * its own logging.
     */
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {
        Log.i("TCAgent", "init " + appId + " " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Log.i("TCAgent", "setReportUncaughtExceptions " + report);
    }

    public static void onPageStart(Context context, String page) {
        Log.i("TCAgent", "onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.i("TCAgent", "onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("TCAgent", "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> params) {
        Log.i("TCAgent", "onEvent " + eventId + " " + label + " " + params);
    }
}
