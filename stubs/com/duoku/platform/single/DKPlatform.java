// Stand-in for the Baidu single-player SDK's platform: it shows no screens and reaches no server.
// Init, login and account switch answer 7000 with the account given to setAccount, or 7001 while
// none is (until a test or a run sets one); the pay center answers unpaid (3011) unless a test's own
// call to setPayStatus sets another code. Answers run on the Activity it is given.
package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

public class DKPlatform {
    private static final DKPlatform INSTANCE = new DKPlatform();
    private String account;
    private int payStatus = 3011;

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    public void setAccount(String uid) {
        account = uid;
    }

    public void setPayStatus(int statusCode) {
        payStatus = statusCode;
    }

    public void invokeBDInitApplication(Application application) {
        Log.i("DKPlatform", "invokeBDInitApplication " + application.getPackageName());
    }

    public void invokeBDInit(Activity activity, IDKSDKCallBack callBack) {
        answerAccount(activity, callBack);
    }

    public void invokeBDLogin(Activity activity, IDKSDKCallBack callBack) {
        answerAccount(activity, callBack);
    }

    public void invokeBDChangeAccount(Activity activity, IDKSDKCallBack callBack) {
        answerAccount(activity, callBack);
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, IDKSDKCallBack callBack, String channel) {
        Log.i("DKPlatform", "invokePayCenterActivity " + props + " channel=" + channel);
        answer(activity, callBack, "{\"function_status_code\":" + payStatus + "}");
    }

    private void answerAccount(Activity activity, IDKSDKCallBack callBack) {
        answer(activity, callBack, "{\"function_code\":" + (account == null ? 7001 : 7000)
                + ",\"bd_uid\":" + JSONObject.quote(account == null ? "" : account) + "}");
    }

    private void answer(Activity activity, final IDKSDKCallBack callBack, final String response) {
        activity.runOnUiThread(() -> callBack.onResponse(response));
    }
}
