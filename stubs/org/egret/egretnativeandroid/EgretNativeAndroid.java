// Stand-in for the Egret native engine: it runs no JavaScript, renders nothing and fetches nothing.
// It keeps the interfaces that the app registers and logs each step.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();

    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            Log.e(TAG, "initialize: no game url");
            return false;
        }
        rootFrameLayout = new FrameLayout(context);
        Log.d(TAG, "initialize: " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void pause() {
        setState("paused");
    }

    public void resume() {
        setState("running");
    }

    public void exitGame() {
        setState("exited");
    }

    private void setState(String state) {
        Log.d(TAG, "state: " + state);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
        Log.d(TAG, "setExternalInterface: " + name);
    }

    /** Native to game: the game's script would get the message under the name. */
    public void callExternalInterface(String name, String message) {
        Log.d(TAG, "callExternalInterface: " + name + " " + message);
    }

    /** Game to native: calls the interface registered under the name, as the game's script would. */
    public void callNativeInterface(String name, String message) {
        INativePlayer.INativeInterface callback = interfaces.get(name);
        Log.d(TAG, "callNativeInterface: " + name + " " + message + (callback == null ? " (not registered)" : ""));
        if (callback != null) {
            callback.callback(message);
        }
    }
}
