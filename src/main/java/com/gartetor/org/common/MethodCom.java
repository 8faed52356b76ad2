/*
 * Runs the analytics and clipboard calls that come from Lua. The analytics calls go to
 * TalkingData's TCAgent, and the clipboard calls copy text or an image file's uri. Each call uses
 * HelperAndroid.m_Activity as its Context, which the test shows is the started AppActivity, so
 * that field must be set before any call.
 */
package com.gartetor.org.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.gartetor.org.HelperAndroid;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Single-instance enum like BaiduSdk: analytics and clipboard calls from Lua, run on
 * HelperAndroid's activity.
 */
public enum MethodCom {
    INSTANCE;

    public void onPageStartTD(String content) {
        TCAgent.onPageStart(HelperAndroid.m_Activity, content);
    }

    public void onPageEndTD(String content) {
        TCAgent.onPageEnd(HelperAndroid.m_Activity, content);
    }

    public void onClickable(String content) {
        TCAgent.onEvent(HelperAndroid.m_Activity, content);
    }

    /**
     * All three values go as strings in one map on a "GoldBank" event, labelled by coinName.
     */
    public void onGoldBank(String coinName, String coinNum, String amount, String currencyType) {
        Map<String, Object> params = new HashMap<>();
        params.put("coinNum", coinNum);
        params.put("amount", amount);
        params.put("currencyType", currencyType);
        TCAgent.onEvent(HelperAndroid.m_Activity, "GoldBank", coinName, params);
    }

    public void setContentClipboard(String text) {
        clipboard().setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public void CopyImage(String path) {
        clipboard().setPrimaryClip(ClipData.newUri(HelperAndroid.m_Activity.getContentResolver(), "image",
                Uri.fromFile(new File(path))));
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) HelperAndroid.m_Activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
