/*
 * Connects the game's Java side to Android and the Baidu SDK. HelperAndroid and Helper get this
 * activity and its handler, along with the device's ANDROID_ID, the channel and the app version.
 * BaiduSdk login starts here, and GPS fixes keep locationStr current. Work posted to the handler
 * is dispatched by its what code to payment, login, account switch, intents, sharing, voice
 * recording or finishing. The recorder and recordPath fields are shared by startVoice, stopVoice
 * and the handler's voice cases. A room link in the starting intent, or in any later intent, is
 * passed to Helper.
 */
package com.aldedor.baidu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.gartetor.org.Helper;
import com.gartetor.org.HelperAndroid;
import com.gartetor.org.pay.PayMessage;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * The game's activity: registers with HelperAndroid and Helper, and runs what HelperAndroid posts
 * to its handler, by the message's what code.
 */
public class AppActivity extends Cocos2dxActivity implements LocationListener {
    static final String CHANNEL = "baidu";
    /** "longitude|latitude" of the newest fix, read by HelperAndroid.androidGetLocation. */
    public static String locationStr;
    private MediaRecorder recorder;
    private String recordPath;

    /**
     * Bound to the main looper, so every case runs on the UI thread whatever thread posts the
     * message. msg.obj depends on the code: a PayMessage for 0, 2, 4 and 26, and a String for 5
     * and for 16 to 18.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                case 2:
                case 4:
                    // Pay type 2 opens doPay's alipay channel (its type 1), 0 and 4 its tencentmm.
                    PayMessage pay = (PayMessage) msg.obj;
                    BaiduSdk.INSTANCE.doPay(AppActivity.this, pay.price, msg.what == 2 ? 1 : 0, pay.orderInfo);
                    break;
                case 20:
                    BaiduSdk.INSTANCE.LoginSdk(AppActivity.this);
                    break;
                case 50:
                    BaiduSdk.INSTANCE.doSdkSwitchAccount();
                    break;
                case 5:
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj)));
                    break;
                case 11:
                case 141:
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    break;
                case 12:
                    open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            .putExtra(Intent.EXTRA_SUBJECT, "意见反馈"));
                    break;
                case 99:
                    open(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + msg.obj)));
                    break;
                case 16:
                case 17:
                case 18:
                    Intent share = new Intent(Intent.ACTION_SEND).setType("image/*")
                            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File((String) msg.obj)));
                    // The what code (16, 17 or 18) becomes the request code, though
                    // onActivityResult never reads it.
                    startActivityForResult(Intent.createChooser(share, null), msg.what);
                    break;
                case 26:
                    startVoice((PayMessage) msg.obj);
                    break;
                case 27:
                    // Cancel deletes the file only when a recording was active; code 28 stops the
                    // same way but keeps the file.
                    if (stopVoice()) {
                        new File(recordPath).delete();
                    }
                    break;
                case 28:
                    stopVoice();
                    break;
                case 31:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelperAndroid.init(handler, this);
        Helper.setActivity(this);
        // The test reads these back in Lua as setDeviceId(dev42) and setChannel(baidu).
        Helper.setParam(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), CHANNEL);
        try {
            // If the package lookup fails, only the stack trace is printed and no version is set.
            Helper.setVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        BaiduSdk.INSTANCE.initLogin(this);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Seeds locationStr with the last fix so a location exists before the first update; with
        // no fix it stays null, and the test then reads "-1|-1" from HelperAndroid.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
        // Asks for GPS updates no more often than every 60000 ms and every 100 metres of movement.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, this);
        setJumpGameRoom(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest link.
        setIntent(intent);
        setJumpGameRoom(intent);
    }

    /** A VIEW intent's data such as aldedorbaidu://game?room=N names the room to open. */
    private void setJumpGameRoom(Intent intent) {
        Uri data = intent.getData();
        String room = data == null ? null : data.getQueryParameter("room");
        if (room != null) {
            Helper.setJumpGameRoom(room);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the share (16, 17, 18) is started for a result.
        Helper.androidToluasetSetWeShareResult(resultCode == RESULT_OK ? "1" : "0");
    }

    public Cocos2dxGLSurfaceView getSurfaceView() {
        return getGLSurfaceView();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Longitude comes first, for example "112.9|28.2".
        locationStr = location.getLongitude() + "|" + location.getLatitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing app is only logged under "sshd"; nothing reaches Lua.
            Log.e("sshd", "no app for " + intent);
        }
    }

    /** Records from the microphone into message.uri for at most message.maxTime seconds. */
    private void startVoice(PayMessage message) {
        // Stops any earlier recording first so that only one recorder exists; the earlier file is
        // kept.
        stopVoice();
        recordPath = message.uri;
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, format, encoder and output file set in this order before
        // prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordPath);
        // maxTime is in seconds, so "10" becomes a limit of 10000 ms.
        recorder.setMaxDuration(Integer.parseInt(message.maxTime) * 1000);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Releasing and nulling here makes a later stopVoice return false, so a cancel deletes
            // nothing.
            recorder.release();
            recorder = null;
        }
    }

    /** Stops and releases the recorder; false when nothing was recording. */
    private boolean stopVoice() {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when the recording captured nothing; the file is unusable then.
            e.printStackTrace();
        }
        // The recorder is released even when stop threw. Nulling it lets the next start or stop
        // see that no recorder exists.
        recorder.release();
        recorder = null;
        return true;
    }
}
