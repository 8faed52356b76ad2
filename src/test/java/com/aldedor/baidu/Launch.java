package com.aldedor.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.single.DKPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as the manifest joins it (MyGameApp, then AppActivity), signed
 * in to the Baidu stand-in as "demo-uid", and prints the log: what reached the SDKs and Lua.
 * Not part of the test run; start it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        DKPlatform.getInstance().setAccount("demo-uid");
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
    }
}
