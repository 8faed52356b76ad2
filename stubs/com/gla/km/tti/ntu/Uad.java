// Stand-in for the Uad ad SDK: shows no ads; each call is logged under the tag "Uad".
package com.gla.km.tti.ntu;

import android.content.Context;
import android.util.Log;

public class Uad {
    public static void start(Context context, String appId) {
        Log.i("Uad", "start " + appId);
    }
}
