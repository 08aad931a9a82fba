// Stand-in for the ReYun tracking SDK: no server; each event is logged with its values under one tag.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class Tracking {
    private static final String TAG = "ReYunTracking";
    private static Context context;

    private static void log(String event, Object... values) {
        Log.d(TAG, event + " " + Arrays.toString(values));
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Tracking.context = context;
        log("init", appKey, channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        log("register", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        log("login", accountId);
    }

    public static void setAdShow(String adNetwork, String adPosId) {
        log("adShow", adNetwork, adPosId);
    }

    public static void setAdClick(String adNetwork, String adPosId) {
        log("adClick", adNetwork, adPosId);
    }

    public static void setAppDuration(long duration) {
        log("appDuration", duration);
    }

    public static void exitSdk() {
        log("exit");
    }

    /** This device's id: made once, then kept in the app's SharedPreferences. */
    public static String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences("reyun_tracking", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }
}
