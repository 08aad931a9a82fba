/*
 * Hosts an Egret native game in one Activity and bridges it to ad and analytics SDKs. onCreate
 * loads the GameCfg from DsCfg and starts TalkingData and Reyun only when their keys exist. It
 * then configures the DsAd units, registers the JS-to-native message handlers and only after that
 * loads the game URL. Each handler answers the game on a matching 2Js name with a status string.
 * exit() is the shared shutdown path for both the back key and the game's exit message.
 */
package com.xm.xzjdj.qiqu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dskj.dsad.DsADRewardVideoListener;
import com.dskj.dsad.DsAd;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {

    private final String TAG = "xzjdj_mainActivity";

    /**
     * Message names shared with the game script. The *_2_NATIVE names and MSG_EXIT are registered
     * below as handlers, and the *_2_JS names are used to reply.
     */
    public final String MSG_SHOW_CP_2_NATIVE = "showCp2Native";
    public final String MSG_SHOW_CP_2_JS = "showCp2Js";
    public final String MSG_SHOW_BANNER_2_NATIVE = "showBanner2Native";
    public final String MSG_SHOW_BANNER_2_JS = "showBanner2Js";
    public final String MSG_HIDE_BANNER_2_NATIVE = "hideBanner2Native";
    public final String MSG_HIDE_BANNER_2_JS = "hideBanner2Js";
    public final String MSG_WATCH_VIDEO_2_NATIVE = "watchVideo2Native";
    public final String MSG_WATCH_VIDEO_2_JS = "watchVideo2Js";
    public final String MSG_EXIT = "exit2Js";
    public final String MSG_LOGIN_2_NATIVE = "login2Native";
    public final String MSG_REGISTER_2_NATIVE = "register2Native";


    private EgretNativeAndroid nativeAndroid;

    /**
     * Time of the last back press that showed the exit toast. Its starting value of 0 makes the
     * first press always show the toast.
     */
    private long lastClickExitTime = 0;
    /**
     * Set when a reward video closes. Watch requests that arrive within 500 ms of this time are
     * dropped.
     */
    private long lastVideoCloseTime = 0;

    private GameCfg cfg;
    /**
     * Account id for Reyun login and register events. It comes from TalkingData, or from Reyun
     * when TalkingData gave none, and stays null if neither tracker set it.
     */
    private String deviceId;

    private TDGAAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化统计
        cfg = DsCfg.ins();
        // Only a null check is made here, so any non-null app id starts TalkingData; Reyun below
        // also requires a non-empty key.
        if (cfg.tdAppId != null) {
            TalkingDataGA.init(this, cfg.tdAppId, cfg.tdChannelId);
            deviceId = TalkingDataGA.getDeviceId(this);
            account = TDGAAccount.setAccount(deviceId);
        } else {
            Log.d(TAG, "no tracking data app id");
        }

        if (cfg.ryAppKey != null && !cfg.ryAppKey.isEmpty()) {
            RyTracking.init(getApplication(), cfg.ryAppKey, cfg.ryChannelId);
            // Reyun's id is only a fallback, so an id already obtained from TalkingData takes
            // priority.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = RyTracking.getDeviceId();
            }
        } else {
            Log.d(TAG, "no re yun app key");
        }

        nativeAndroid = new EgretNativeAndroid(this);
        // This early return and the one after initialize leave the activity without a content
        // view.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        // Every DsAd setting is applied before DsAd.onCreate is called below; any new setting
        // belongs above that call.
        DsAd.getInstance(this).setAppid(cfg.appid);
        DsAd.getInstance(this).setUnitIdSplash(cfg.splash);
        DsAd.getInstance(this).setUnitIdPlaque(cfg.plaque);
        DsAd.getInstance(this).setUnitIdReward(cfg.reward);
        DsAd.getInstance(this).setUnitIdFullvideo(cfg.fullvideo);
        DsAd.getInstance(this).setUnitIdBanner(cfg.banner);
        DsAd.getInstance(this).setUmKey(cfg.umKey);
        DsAd.getInstance(this).setProjectId(cfg.projectId);



        DsAd.getInstance(this).onCreate();

        // Handlers are registered before initialize loads the game URL, so every message name is
        // bound before the game script runs.
        setExternalInterfaces();
        /**
         * 设置游戏Url
         * Set the game url
         */
        final String gameUrl = "http://tool.egret-labs.org/Weiduan/game/index.html";
        if (!nativeAndroid.initialize(gameUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        // The Egret root layout becomes the screen content only after initialize has succeeded.
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the Egret runtime; onResume mirrors it with resume().
        nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
    }

    /**
     * Press back twice to exit. For example, a press at 10000 ms shows the toast and stores 10000.
     * A second press at 11500 ms is 1500 ms later, not over 2000, so exit() runs; a press at 12500
     * ms would show the toast again instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastClickExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastClickExitTime = System.currentTimeMillis();
            } else {
                exit();
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置互调接口
     * set interface Call each other
     */
    private void setExternalInterfaces() {
        /**
         * 设置同步调用的名称为"sendToNative"的Native接口
         */
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Echo channel: whatever the game sends to sendToNative comes back on sendToJS
                // with a prefix added.
                String nativeMessage = "Native get message: " + message;
                nativeAndroid.callExternalInterface("sendToJS", nativeMessage);
            }
        });

        registerJsMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each ad-showing handler sends a Reyun ad-show event before checking readiness, so the event
     * is recorded even when the reply is "fail" or "no video". When Reyun was not inited, that
     * call does nothing.
     */
    protected void registerJsMsg() {
        nativeAndroid.setExternalInterface(this.MSG_SHOW_CP_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                RyTracking.sendAdShowEvt("ds", cfg.plaque);
                if (DsAd.getInstance().isPlaqueReady()) {
                    DsAd.getInstance().openPlaque();
                    // Replies "success" after opening the plaque ad and "fail" when it is not
                    // ready. The banner handlers below always reply "success".
                    nativeAndroid.callExternalInterface(MSG_SHOW_CP_2_JS, "success");
                } else {
                    Log.d(TAG, "cp no ready");
                    nativeAndroid.callExternalInterface(MSG_SHOW_CP_2_JS, "fail");
                }
            }
        });
        nativeAndroid.setExternalInterface(this.MSG_SHOW_BANNER_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                RyTracking.sendAdShowEvt("ds", cfg.banner);
                DsAd.getInstance().openBanner();
                nativeAndroid.callExternalInterface(MSG_SHOW_BANNER_2_JS, "success");
            }
        });
        nativeAndroid.setExternalInterface(this.MSG_HIDE_BANNER_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                DsAd.getInstance().closeBanner();
                nativeAndroid.callExternalInterface(MSG_HIDE_BANNER_2_JS, "success");
            }
        });
        // Replies "no video" when no video is ready. Otherwise the listener later reports
        // "success" on reward, "close" on close and "fail" on error. Example: a video closed at
        // 20000 ms, so a request at 20400 ms (400 ≤ 500) is dropped and one at 20600 ms goes
        // ahead.
        nativeAndroid.setExternalInterface(this.MSG_WATCH_VIDEO_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // ignore requests arriving right after a video was closed
                if (System.currentTimeMillis() - lastVideoCloseTime <= 500) {
                    return;
                }
                RyTracking.sendAdShowEvt("ds", cfg.reward);
                if (DsAd.getInstance().isVideoReady()) {
                    // openVideo runs on the UI thread of the activity held by DsAd, not directly
                    // inside the bridge callback.
                    DsAd.getInstance().mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            class CallbackObj implements DsADRewardVideoListener {
                                @Override
                                public void onStart() { }

                                @Override
                                public void onClose() {
                                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "close");
                                    // Starts the 500 ms window that the watch handler checks at
                                    // its top.
                                    lastVideoCloseTime = System.currentTimeMillis();
                                }

                                @Override
                                public void onReward() {
                                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "success");
                                }

                                @Override
                                public void onError(String scode, String smsg) {
                                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "fail");
                                }
                            }

                            DsAd.getInstance().openVideo(new CallbackObj());
                        }
                    });
                } else {
                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "no video");
                }
            }
        });
        nativeAndroid.setExternalInterface(this.MSG_EXIT, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The game sends the app duration as the message text. Long.parseLong throws
                // NumberFormatException on non-numeric text, and exit() is then never reached.
                RyTracking.sendAppDuration(Long.parseLong(message));
                exit();
            }
        });
        nativeAndroid.setExternalInterface(this.MSG_LOGIN_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Uses the deviceId resolved in onCreate as the account id; the register handler
                // below does the same.
                RyTracking.sendLoginEvt(deviceId);
            }
        });
        nativeAndroid.setExternalInterface(this.MSG_REGISTER_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                RyTracking.sendRegisterEvt(deviceId);
            }
        });
    }

    /**
     * Shuts down in this order: end the Reyun session, exit the Egret game, finish the activity,
     * then end the process with System.exit(0).
     */
    private void exit() {
        RyTracking.exitSdk();
        nativeAndroid.exitGame();
        finish();
        System.exit(0);
    }


}
