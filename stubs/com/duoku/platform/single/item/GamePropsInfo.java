// Stand-in for the Baidu single-player SDK's item that the pay center sells.
package com.duoku.platform.single.item;

public class GamePropsInfo {
    private final String propsId;
    private final String price;
    private final String title;
    private final String userData;

    public GamePropsInfo(String propsId, String price, String title, String userData) {
        this.propsId = propsId;
        this.price = price;
        this.title = title;
        this.userData = userData;
    }

    @Override
    public String toString() {
        return "props=" + propsId + " price=" + price + " title=" + title + " order=" + userData;
    }
}
