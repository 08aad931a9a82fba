/*
 * Starts MainActivity under Robolectric and checks what it does only through the log lines that
 * the engine, ad, analytics and tracking classes write, read back with ShadowLog. Each test first
 * calls launch with an OpenGL ES version. It then drives lifecycle or key events, or plays the
 * game's side by calling a named native interface on the engine. The answers the engine logs for
 * callExternalInterface are what the test compares. setUp resets shared static state and the log,
 * and expectExit turns System.exit into a catchable exception so exit paths can be asserted.
 */
package com.xm.xzjdj.qiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must equal the tags that EgretNativeAndroid and Tracking log under, or every lookup through
     * logs() comes back empty and the assertions fail.
     */
    private static final String ENGINE = "EgretNative";
    private static final String TRACKING = "ReYunTracking";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid engine;

    /** Each test starts as a new process would: no channel picked yet, no log. */
    @Before
    public void setUp() {
        // Robolectric can run every test in one JVM, so DsCfg's static _ins field would otherwise
        // keep a value from an earlier test.
        ReflectionHelpers.setStaticField(DsCfg.class, "_ins", null);
        ShadowLog.clear();
    }

    /** Starts the activity that the manifest's launcher intent names, on a device with the given OpenGL ES version. */
    @SuppressWarnings("unchecked")
    private void launch(int glEsVersion) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // The value packs the major version into the high 16 bits: 0x20000 is 2.0 and passes the
        // engine's check of at least 0x20000, while 0x10001 is 1.1 and fails it.
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        // This resolves the activity from the manifest's launcher entry, so a manifest with no
        // launcher activity makes getLaunchIntentForPackage return null and this line throw
        // NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<MainActivity> cls = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate and resume and makes it
        // visible, so the engine is initialized and its interfaces are registered before a test
        // body runs.
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = controller.get();
        // The tests call callNativeInterface on this engine instance, so each call reaches the
        // callbacks that MainActivity registered on it.
        engine = ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    /**
     * Gives the message texts for one tag in the order they were logged, or an empty list when
     * nothing was logged.
     */
    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The answers that the engine handed to the game under the name. */
    private List<String> answers(String name) {
        // The trailing space keeps one name from matching a longer one: for the name showCp2Js,
        // the line "callExternalInterface: showCp2Js success" yields "success".
        String prefix = "callExternalInterface: " + name + " ";
        List<String> answers = new ArrayList<>();
        for (String msg : logs(ENGINE)) {
            if (msg.startsWith(prefix)) {
                answers.add(msg.substring(prefix.length()));
            }
        }
        return answers;
    }

    /** Runs the step and expects it to end in System.exit(0), which a SecurityManager catches. */
    private void expectExit(Runnable step) {
        // checkPermission is left empty so every other permission is granted, including the
        // setSecurityManager(null) call in finally. Only checkExit throws.
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) { }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(refuseExit);
        try {
            step.run();
            // fail throws AssertionError, which the SecurityException catch below does not
            // swallow.
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager lets later tests and the runner itself exit normally.
            System.setSecurityManager(null);
        }
        List<String> tracked = logs(TRACKING);
        // Tracking.exitSdk logs "exit" with an empty argument list, which gives "exit []". This
        // requires that it is the last tracking event. If nothing was tracked, get(-1) throws
        // IndexOutOfBoundsException.
        assertEquals("exit []", tracked.get(tracked.size() - 1));
        assertTrue(logs(ENGINE).contains("state: exited"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void start() throws Exception {
        launch(0x20000);
        // The expected ids come from DsCfg8, so these checks follow whatever values that class
        // holds.
        assertTrue(logs("xzjdj").contains("dsVersion is 8"));
        DsCfg8 ids = new DsCfg8();
        List<String> ad = logs("DsAd");
        assertTrue(ad.contains("appid: " + ids.appid));
        assertTrue(ad.contains("plaque: " + ids.plaque));
        assertTrue(ad.contains("reward: " + ids.reward));
        assertTrue(ad.contains("banner: " + ids.banner));
        assertTrue(ad.contains("projectId: " + ids.projectId));
        assertTrue(logs("TalkingDataGA").contains("init: appId " + ids.tdAppId + ", channelId " + ids.tdChannelId));
        assertTrue(logs(TRACKING).contains("init [" + ids.ryAppKey + ", " + ids.ryChannelId + "]"));
        assertTrue(logs(ENGINE).contains("initialize: http://tool.egret-labs.org/Weiduan/game/index.html"));
        assertTrue(logs(ENGINE).contains("setExternalInterface: register2Native"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The engine's root layout must be the first child of the content view, which shows
        // MainActivity placed the game view itself.
        assertSame(engine.getRootFrameLayout(), content.getChildAt(0));
    }

    @Test
    public void startWithoutOpenGlEs2ShowsToastAndNoGame() throws Exception {
        // 0x10001 is below 0x20000, so the activity must skip initialize: the root layout stays
        // null and the interfaces are never registered.
        launch(0x10001);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(engine.getRootFrameLayout());
        assertFalse(logs(ENGINE).contains("setExternalInterface: sendToNative"));
    }

    @Test
    public void pauseAndResumeReachTheEngine() throws Exception {
        launch(0x20000);
        // Clearing the log after launch leaves only pause and resume lines, and the exact-list
        // check proves the engine logged nothing else in between.
        ShadowLog.clear();
        controller.pause();
        controller.resume();
        assertEquals(List.of("state: paused", "state: running"), logs(ENGINE));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        launch(0x20000);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // On the first press onKeyDown must report the key as handled and show the toast without
        // finishing. The second press, made at once, must exit.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        expectExit(() -> activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void sendToNativeAnswersOnSendToJs() throws Exception {
        launch(0x20000);
        engine.callNativeInterface("sendToNative", "hello");
        assertEquals(List.of("Native get message: hello"), answers("sendToJS"));
    }

    @Test
    public void plaqueShowsOnceUntilItLoadsAgain() throws Exception {
        launch(0x20000);
        // The first show uses up the plaque unit in DsAd. Its reload is posted 30000 ms later on
        // the main looper, and the test never advances the looper's clock, so the second call
        // finds no plaque and gets "fail".
        engine.callNativeInterface("showCp2Native", "");
        assertTrue(logs(TRACKING).contains("adShow [ds, " + new DsCfg8().plaque + "]"));
        engine.callNativeInterface("showCp2Native", "");
        assertEquals(List.of("success", "fail"), answers("showCp2Js"));
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        launch(0x20000);
        engine.callNativeInterface("showBanner2Native", "");
        engine.callNativeInterface("hideBanner2Native", "");
        assertEquals(List.of("success"), answers("showBanner2Js"));
        assertEquals(List.of("success"), answers("hideBanner2Js"));
        assertTrue(logs("DsAd").containsAll(List.of("show banner: 945291863", "hide banner: 945291863")));
    }

    @Test
    public void videoRewardsThenClosesIgnoresQuickRepeatAndSaysNoVideo() throws Exception {
        launch(0x20000);
        engine.callNativeInterface("watchVideo2Native", "");
        // DsAd calls onStart, onReward and onClose in that order on one call, which gives these
        // two answers.
        assertEquals(List.of("success", "close"), answers("watchVideo2Js"));
        engine.callNativeInterface("watchVideo2Native", "");
        // The size staying at 2 shows that an immediate repeat adds no answer at all.
        assertEquals(2, answers("watchVideo2Js").size());
        Thread.sleep(600);
        // After the pause the call goes through, but the reward unit is still used up, so
        // DsAd.openVideo takes its error path and the game gets "no video".
        engine.callNativeInterface("watchVideo2Native", "");
        assertEquals(List.of("success", "close", "no video"), answers("watchVideo2Js"));
    }

    @Test
    public void exitTracksDurationThenExits() throws Exception {
        launch(0x20000);
        expectExit(() -> engine.callNativeInterface("exit2Js", "1234"));
        // The message string is passed through as the duration, and Tracking logs the number via
        // Arrays.toString, which gives "[1234]".
        assertTrue(logs(TRACKING).contains("appDuration [1234]"));
    }

    @Test
    public void loginAndRegisterAreTrackedWithTalkingDataDeviceId() throws Exception {
        launch(0x20000);
        // TalkingDataGA keeps the id in SharedPreferences after it is first made, so this value
        // equals the one MainActivity reads when it tracks login and register.
        String deviceId = com.tendcloud.tenddata.TalkingDataGA.getDeviceId(activity);
        assertNotNull(deviceId);
        engine.callNativeInterface("login2Native", "");
        engine.callNativeInterface("register2Native", "");
        assertTrue(logs(TRACKING).containsAll(List.of("login [" + deviceId + "]", "register [" + deviceId + "]")));
    }
}
