/*
 * Provides static entry points that mostly turn a request into a Message, with a numeric what code
 * and sometimes an obj payload, and post it to the Handler given to init. That Handler decides
 * what each code does. A few entry points skip the Handler: jniGetDevice and jniGetJumpGameRoom
 * call Helper directly, the TD, clipboard and gold methods call MethodCom.INSTANCE, and
 * androidGetLocation returns a value at once. init must run before any posting method, since
 * mHandler stays null until then.
 */
package com.gartetor.org;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.gartetor.org.common.MethodCom;
import com.gartetor.org.pay.PayMessage;
import com.aldedor.baidu.AppActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class HelperAndroid {

    /**
     * Only init assigns this field. Every posting method dereferences it.
     */
    public static Handler mHandler;
    public static AppActivity m_Activity;
    static String s_channel;
    static String s_device;
    static String s_version;
    public static String orderID = "";

    public static void init(Handler handler, Activity context) {
        mHandler = handler;
        // The cast throws ClassCastException when the given Activity is not an AppActivity.
        m_Activity = (AppActivity) context;
    }

    /**
     * Both parameters are ignored. The method calls the Lua global luaFuncT with "success" and
     * returns a fixed string to the caller.
     */
    public static String test1(String msg, int num) {
        Log.e("test1", "ssssaaaa");
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("luaFuncT", "success");
        return "I am Android";
    }

    public static void jniGetDevice(String msg, int num) {
        // 向 Lua 发送设备参数
        Helper.androidToluaSetParam();
    }

    // 检查更新
    public static void checkUpdate() {
        // obtainMessage takes a Message from the pool that is already targeted at mHandler, so
        // sendMessage delivers it to that handler.
        Message msg = mHandler.obtainMessage();
        msg.what = 11;
        mHandler.sendMessage(msg);
    }

    //设置代理
    public static void setProxy(String url) {

    }


    // 开始意见反馈
    public static void jniSetFeedBack(String userId, String loginType) {
        Message msg = mHandler.obtainMessage();
        msg.what = 12;
        mHandler.sendMessage(msg);
    }

    // QQ意见反馈
    public static void jniSetFeedBackQQ(String userId, String loginType, String qqNum) {
        Message msg = mHandler.obtainMessage();
        msg.what = 99;
        // Only qqNum travels with the message. userId and loginType are not forwarded.
        msg.obj = qqNum;
        mHandler.sendMessage(msg);
    }

    //JniSdkLogin登陆
    public static void setJniSdkLogin(final String sdkType, final int luaFunc) {
        // The Lua function id is stored in Helper before any parsing. A non-numeric sdkType then
        // throws NumberFormatException, and message 20 is never sent.
        Helper.setLuaFuncId(luaFunc);
        int type = Integer.parseInt(sdkType);

        Message msg = mHandler.obtainMessage();
        Log.i("sshd","type:"+type);
        Log.e("doPay","type:"+type);
        msg.what = 20;
        mHandler.sendMessage(msg);
    }

    //JniDoShare分享
    public static void jniDoShare(String imageName, String type){


        // A non-numeric type throws NumberFormatException before a message is obtained.
        int shareType  = Integer.parseInt(type);

        Message msg = mHandler.obtainMessage();
        Log.e("", "shareType=" + shareType);
        // Share type 1 maps to code 16, 2 maps to 18 and 3 maps to 17. Any other value returns
        // early, and the obtained message is never sent.
        switch(shareType){
            case 1:
                msg.what = 16;
                break;
            case 2:
                msg.what = 18;
                break;
            case 3:
                msg.what = 17;
                break;
            default:
                return;
        }
        msg.obj = imageName;
        mHandler.sendMessage(msg);

    }

    //打开网页
    public static void JniOpenWeb(String celldata){
        Log.i("sshd",celldata);
        Message msg = mHandler.obtainMessage();
        msg.what = 5;
        msg.obj = celldata;
        mHandler.sendMessage(msg);
    }

    //pay支付
    public static void jniDoPay(final String orderInfo, final String payType,final String payCode, final String userId, final String price, final String billingIndex) {
        // Integer.parseInt throws NumberFormatException on a non-numeric payType, so nothing is
        // posted.
        int nPayType = Integer.parseInt(payType);
        Message msg = mHandler.obtainMessage();
        PayMessage payMessage = new PayMessage();
        Log.i("doPay", "支付方式:" + nPayType);
        // Only pay types 0, 2 and 4 are posted, and msg.what equals the pay type itself. For
        // example, payType "4" posts what=4 with a PayMessage carrying payCode, userId, orderInfo,
        // price and billingIndex. Other values fall to default and send nothing.
        switch (nPayType) {
            case 0:
                msg.what = nPayType;
                payMessage.payCode = payCode;
                payMessage.userId = userId;
                payMessage.orderInfo = orderInfo;
                payMessage.price = price;
                payMessage.billingIndex = billingIndex;
                msg.obj = payMessage;
                mHandler.sendMessage(msg);
                break;
            case 2:
                msg.what = nPayType;
                payMessage.payCode = payCode;
                payMessage.userId = userId;
                payMessage.orderInfo = orderInfo;
                payMessage.price = price;
                payMessage.billingIndex = billingIndex;
                msg.obj = payMessage;
                mHandler.sendMessage(msg);
                break;
            case 4:
                msg.what = nPayType;
                payMessage.payCode = payCode;
                payMessage.userId = userId;
                payMessage.orderInfo = orderInfo;
                payMessage.price = price;
                payMessage.billingIndex = billingIndex;
                msg.obj = payMessage;
                mHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    //录音
    public static void startVoice(String urlPath, String time) {
        Log.i("hmjd", "开始录音");
        Message msg = mHandler.obtainMessage();
        // PayMessage also carries the recording request here. Only uri and maxTime are filled in,
        // and the time stays a string.
        PayMessage payMessage = new PayMessage();
        msg.what = 26;
        payMessage.uri = urlPath;
        payMessage.maxTime = time;
        msg.obj = payMessage;
        mHandler.sendMessage(msg);
    }

    //取消录音
    public static void cancelVoice() {
        Message msg = mHandler.obtainMessage();
        msg.what = 27;
        mHandler.sendMessage(msg);
    }

    //结束录音
    public static void overVoice() {
        Message msg = mHandler.obtainMessage();
        msg.what = 28;
        mHandler.sendMessage(msg);
    }

    /**
     * 获得经纬度
     *
     */

    public static String androidGetLocation(){

        Log.i("sshd","androidGetLocation");

        // This default is returned unless locationStr is non-null and at least two characters
        // long. A null value or a one-character string yields "-1|-1".
        String str = "-1|-1";

        // The do/while(false) block runs once. The break skips the copy and goes straight to the
        // return.
        do {
            if(AppActivity.locationStr==null||AppActivity.locationStr.length() < 2){
                break;
            }

            str = AppActivity.locationStr;

        }while (false);

        return str;
    }

    public static void systemKeyBack(){
        Message msg = mHandler.obtainMessage();
        msg.what = 31;
        mHandler.sendMessage(msg);
    }

    //打开下载地址
    public static void gotoDownloadAPK() {
        Message msg = mHandler.obtainMessage();
        msg.what = 141;
        mHandler.sendMessage(msg);
    }

    //游戏跳转判断房间号
    public static void jniGetJumpGameRoom(){
        Log.i("sshd","jniGetJumpGameRoom");
        // This runs synchronously on the calling thread without the Handler. Helper clears the
        // pending room after sending it.
        Helper.androidToluasetJumpGameRoom();
    }

    /**
     * 切换帐号
     */
        public static void switchSDKAccount(String type){
        Log.i("sshd","切换帐号");
        // The type argument is not used. Every call posts code 50.
        Message msg = mHandler.obtainMessage();
        msg.what = 50;
        mHandler.sendMessage(msg);
    }

    public static void jnionPageStartTD(String content){
        // The four MethodCom calls are passed straight through on the calling thread, with no
        // message and no Handler.
        MethodCom.INSTANCE.onPageStartTD(content);
    }
    public static void jnionPageEndTD(String content){
        MethodCom.INSTANCE.onPageEndTD(content);
    }
    public static void jnionClickable(String content){
        MethodCom.INSTANCE.onClickable(content);
    }

    public static void jnionGoldBank(String coinName,String coinNum,String amount,String currencyType){
        MethodCom.INSTANCE.onGoldBank(coinName,coinNum,amount,currencyType);
    }
    public static void jniCopyText(String textData){
        MethodCom.INSTANCE.setContentClipboard(textData);
    }
    public static void jniCopyImage(String path){
        MethodCom.INSTANCE.CopyImage(path);
    }
 }
