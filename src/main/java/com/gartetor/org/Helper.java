/*
 * Holds values set from Java (device, channel, version, a pending game-room string, the activity
 * and a Lua function id) in static fields and pushes them to the Lua side by calling named Lua
 * global functions through Cocos2dxLuaJavaBridge. setParam and setVersion must run before
 * androidToluaSetParam, or null fields are passed along. The login, pay and share result methods
 * hand their Lua calls to the activity's surface view with queueEvent, so the calls run on the
 * view's GL thread and not on the caller's thread. Those three methods need setActivity first,
 * because a null m_AppActivity throws NullPointerException.
 */
package com.gartetor.org;

import android.util.Log;

import com.aldedor.baidu.AppActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Helper {
    static String s_channel;
    static String s_device;
    static String s_version;
    /**
     * An empty string means no room jump is pending. androidToluasetJumpGameRoom checks for this
     * value and sets it again after use.
     */
    static String s_gameroom = "";
    static AppActivity m_AppActivity;
    static int s_luaFuncId;

    public static void setParam(String device, String channel){
        s_device = device;
        s_channel = channel;
    }
    public static void setVersion(String version){
        s_version = version;
    }
    public static void setJumpGameRoom(String data){
        s_gameroom = data;
    }
    public static void setLuaFuncId(int luaFunc){
        s_luaFuncId = luaFunc;
    }

    public static void setActivity(AppActivity activity){
        m_AppActivity = activity;
    }

    /**
     * HelperAndroid.jniGetDevice calls this. It sends the three stored fields and then four fixed
     * strings, so the Lua globals receive whatever setParam and setVersion stored earlier.
     */
    public static void androidToluaSetParam(){
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setDeviceId", s_device);
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setChannel", s_channel);
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setVersion", s_version);
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setLoginMode", "17");
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setMoregame", "0");
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setGameName", "跑胡子全集");
        Log.i("sshd","发送有更新");
    }
    public static void androidToluaSetOpenId(String openId){
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setOpenId",openId);
    }

    public static void androidToluaSetTokenAppId(String token,String appKey){
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAccessToken",token);
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAppKey",appKey);
    }

    /**
     * The same data string goes to both setSDKLoginOver and setswitchSDKAccountLoginOver. This way
     * normal logins and account-switch logins share one Java callback.
     */
    public static void androidToluaSetSDKLoginOver(final String data){
        m_AppActivity.getSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setSDKLoginOver", data);
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setswitchSDKAccountLoginOver", data);
            }
        });
    }

    /**
     * The result is logged right away on the calling thread. The Lua call waits in the surface
     * view's queue.
     */
    public static void androidToluasetSetPayResult(final String data){
        Log.i("sshd",data);
        m_AppActivity.getSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPayResult", data);
            }
        });
    }

    public static void androidToluasetSetWeShareResult(final String data){
        m_AppActivity.getSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setWeShareResult", data);
            }
        });
    }

    public static void setLuaCallback(AppActivity context){
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("luaFuncT","success");
    }

    /**
     * Each pending room is used once. After setJumpGameRoom("1234") the first call sends "1234"
     * and resets the field to "", so a second call sends nothing until a new value is set.
     */
    public static void androidToluasetJumpGameRoom(){
        Log.i("sshd","androidToluasetJumpGameRoom:"+s_gameroom);
        if(!"".equals(s_gameroom)){
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("jumpGameRoom",s_gameroom);
            s_gameroom = "";
        }
    }

}
