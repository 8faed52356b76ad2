// Stand-in for the Baidu single-player SDK's callback: it receives the SDK's JSON answer.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String paramString);
}
