/*
 * Drives AppActivity under Robolectric through HelperAndroid's entry points, as the game's scripts
 * would. Each check reads what reached the stub SDKs and the Lua bridge, which log under their own
 * tags, or the intents the activity started. The DKPlatform stub's account and pay status are set
 * per test to choose the SDK's answers. After each call, the main looper is drained so that
 * handler messages and SDK answers have run.
 */
package com.aldedor.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.duoku.platform.single.DKPlatform;
import com.gartetor.org.HelperAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Each feature from AppActivity's start, called as the game's Lua calls HelperAndroid. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void start() {
        // DKPlatform is a static singleton, so its account and pay status are reset before each
        // test.
        DKPlatform.getInstance().setAccount(null);
        DKPlatform.getInstance().setPayStatus(3011);
        BaiduSdk.INSTANCE.act = null; // a new process: no payment has run
        // Set before the activity is built, because onCreate reads ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    /**
     * Runs every task queued on the main looper, including handler messages and SDK answers posted
     * with runOnUiThread.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the messages logged under one tag, in order, which is the sequence of calls that
     * reached that stub.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void appStartSetsUpSdksAndRegistersTheActivity() {
        assertEquals(Arrays.asList("init YOUR_TALKINGDATA_APP_ID 百度15201", "setReportUncaughtExceptions true"), logs("TCAgent"));
        assertEquals(Arrays.asList("start YOUR_UAD_APP_ID"), logs("Uad"));
        assertEquals(Arrays.asList("invokeBDInitApplication com.aldedor.baidu"), logs("DKPlatform"));
        assertSame(activity, HelperAndroid.m_Activity);
        // Not signed in: init login sends nothing to Lua.
        assertEquals(Arrays.asList(), logs("Lua"));
    }

    @Test
    public void deviceParamsReachLua() {
        HelperAndroid.jniGetDevice("", 0);
        assertEquals(Arrays.asList("setDeviceId(dev42)", "setChannel(baidu)", "setVersion(1.0.0)", "setLoginMode(17)",
                "setMoregame(0)", "setGameName(跑胡子全集)"), logs("Lua"));
    }

    @Test
    public void initLoginSendsTheSignedInIdThenLoginOver() {
        DKPlatform.getInstance().setAccount("u1");
        // A second activity, built while an account is set, makes initLogin get the signed-in
        // answer.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        assertEquals(Arrays.asList("setOpenId(u1)", "setSDKLoginOver(1)", "setswitchSDKAccountLoginOver(1)"), logs("Lua"));
    }

    @Test
    public void sdkLoginAndAccountSwitchSendTheAccountToLua() {
        // With no account, the stub answers 7001 and nothing reaches Lua; once u2 is set, the same
        // call sends all three Lua calls.
        HelperAndroid.setJniSdkLogin("1", 3);
        idle();
        assertEquals(Arrays.asList(), logs("Lua"));

        DKPlatform.getInstance().setAccount("u2");
        HelperAndroid.setJniSdkLogin("1", 3);
        idle();
        assertEquals(Arrays.asList("setOpenId(u2)", "setSDKLoginOver(1)", "setswitchSDKAccountLoginOver(1)"), logs("Lua"));

        // Cleared so that the next check sees only the account switch's calls.
        ShadowLog.clear();
        DKPlatform.getInstance().setAccount("u3");
        HelperAndroid.switchSDKAccount("1");
        idle();
        assertEquals(Arrays.asList("setOpenId(u3)", "setSDKLoginOver(1)", "setswitchSDKAccountLoginOver(1)"), logs("Lua"));
    }

    @Test
    public void payOpensThePayCenterWithThePropsOfThePriceAndToastsTheAnswer() {
        // Index 1 skips invokeBDInitApplication from startup. Pay type "0" with price "10" gives
        // props 47136 on tencentmm, and the default status 3011 shows the failure toast.
        HelperAndroid.jniDoPay("order1", "0", "code", "user", "10", "1");
        idle();
        assertEquals("invokePayCenterActivity props=47136 price=10 title=100000金币 order=order1 channel=tencentmm",
                logs("DKPlatform").get(1));
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());

        DKPlatform.getInstance().setPayStatus(3013);
        HelperAndroid.jniDoPay("order2", "2", "code", "user", "7", "1");
        idle();
        // Price 7 has no props, so props and title are empty; type 2 goes to alipay, and status
        // 3013 shows the error toast.
        assertEquals("invokePayCenterActivity props= price=7 title= order=order2 channel=alipay", logs("DKPlatform").get(2));
        assertEquals("购买出现异常", ShadowToast.getTextOfLatestToast());

        // Pay type "1" reaches no pay center: the DKPlatform log stays at three lines and Lua gets
        // nothing.
        HelperAndroid.jniDoPay("order3", "1", "code", "user", "10", "1");
        idle();
        assertEquals(3, logs("DKPlatform").size());
        assertEquals(Arrays.asList(), logs("Lua"));

        // Status 3010 counts as paid and sends setPayResult(1); type 4 uses the same path as type
        // 0.
        DKPlatform.getInstance().setPayStatus(3010);
        HelperAndroid.jniDoPay("order4", "4", "code", "user", "10", "1");
        idle();
        assertEquals(Arrays.asList("setPayResult(1)"), logs("Lua"));
    }

    @Test
    public void analyticsReachTCAgent() {
        HelperAndroid.jnionPageStartTD("hall");
        HelperAndroid.jnionPageEndTD("hall");
        HelperAndroid.jnionClickable("shop");
        HelperAndroid.jnionGoldBank("gold", "100", "10", "CNY");
        List<String> calls = logs("TCAgent");
        // Entries 2 to 4 follow the two startup lines from init and setReportUncaughtExceptions.
        assertEquals(Arrays.asList("onPageStart hall", "onPageEnd hall", "onEvent shop"), calls.subList(2, 5));
        // The params map is a HashMap with no fixed order, so only the prefix and each entry are
        // checked.
        assertTrue(calls.get(5), calls.get(5).startsWith("onEvent GoldBank gold {"));
        assertTrue(calls.get(5), calls.get(5).contains("coinNum=100") && calls.get(5).contains("amount=10")
                && calls.get(5).contains("currencyType=CNY"));
    }

    @Test
    public void copyPutsTheTextOrTheImageUriOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        HelperAndroid.jniCopyText("room 123");
        assertEquals("room 123", clipboard.getPrimaryClip().getItemAt(0).getText());
        HelperAndroid.jniCopyImage("/sdcard/shot.png");
        assertEquals(Uri.parse("file:///sdcard/shot.png"), clipboard.getPrimaryClip().getItemAt(0).getUri());
    }

    /**
     * Runs the call, drains the looper and returns the next started intent, or null when none was
     * started.
     */
    private Intent opened(Runnable entry) {
        entry.run();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void webUpdateDownloadAndFeedbackOpenTheirApps() {
        Intent web = opened(() -> HelperAndroid.JniOpenWeb("http://example.com/news"));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://example.com/news"), web.getData());
        Uri store = Uri.parse("market://details?id=com.aldedor.baidu");
        assertEquals(store, opened(HelperAndroid::checkUpdate).getData());
        assertEquals(store, opened(HelperAndroid::gotoDownloadAPK).getData());
        Intent mail = opened(() -> HelperAndroid.jniSetFeedBack("u", "1"));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345"),
                opened(() -> HelperAndroid.jniSetFeedBackQQ("u", "1", "12345")).getData());
    }

    @Test
    public void shareOffersTheImageAndSendsTheResultToLua() {
        // Share type "4" starts nothing.
        assertEquals(null, opened(() -> HelperAndroid.jniDoShare("/sdcard/shot.png", "4")));
        Intent chooser = opened(() -> HelperAndroid.jniDoShare("/sdcard/shot.png", "1"));
        // The chooser carries the SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file:///sdcard/shot.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The result goes back to onActivityResult, where RESULT_OK becomes "1".
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("setWeShareResult(1)"), logs("Lua"));
    }

    @Test
    public void backKeyFinishesTheActivity() {
        HelperAndroid.systemKeyBack();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceRecordsToThePathAndCancelDeletesIt() throws Exception {
        File file = File.createTempFile("voice", ".amr");
        HelperAndroid.startVoice(file.getPath(), "10");
        idle();
        // The recorder is private, so it is read by reflection.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(activity, "recorder"));
        assertEquals(file.getPath(), recorder.getOutputPath());
        // "10" seconds becomes 10000 ms.
        assertEquals(10000, recorder.getMaxDuration());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        HelperAndroid.overVoice();
        idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // overVoice stops the recording but keeps the file.
        assertTrue(file.exists());

        HelperAndroid.startVoice(file.getPath(), "10");
        // No idle between the two calls: both messages queue and then run in order, start first
        // and then cancel.
        HelperAndroid.cancelVoice();
        idle();
        assertFalse(file.exists());
    }

    @Test
    public void locationIsUnknownUntilAFix() {
        assertEquals("-1|-1", HelperAndroid.androidGetLocation());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(112.9);
        fix.setLatitude(28.2);
        // Delivered to the listener that onCreate registered.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals("112.9|28.2", HelperAndroid.androidGetLocation());
    }

    @Test
    public void aRoomLinkReachesLuaOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("aldedorbaidu://game?room=123456"));
        Robolectric.buildActivity(AppActivity.class, link).setup();
        // The second call sends nothing, because a room reaches Lua only once.
        HelperAndroid.jniGetJumpGameRoom();
        HelperAndroid.jniGetJumpGameRoom();
        assertEquals(Arrays.asList("jumpGameRoom(123456)"), logs("Lua"));

        // A link that arrives in a new intent goes through onNewIntent on an already running
        // activity.
        Robolectric.buildActivity(AppActivity.class).setup().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("aldedorbaidu://game?room=7")));
        HelperAndroid.jniGetJumpGameRoom();
        assertEquals(Arrays.asList("jumpGameRoom(123456)", "jumpGameRoom(7)"), logs("Lua"));
    }
}
