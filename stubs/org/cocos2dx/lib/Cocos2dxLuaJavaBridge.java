// Stand-in for cocos2d-x's Cocos2dxLuaJavaBridge: there is no Lua VM, so each call is logged under
// the tag "Lua" as name(value), which shows a run and a test what reached the game's scripts.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Lua", luaFunctionName + "(" + value + ")");
        return 0;
    }
}
