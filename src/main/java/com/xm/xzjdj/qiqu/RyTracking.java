/*
 * Thin static wrapper around the Reyun Tracking SDK. init records that the SDK was started, and
 * every event method returns silently until then, so MainActivity can call them even when no Reyun
 * key is configured. getDeviceId is not gated by this flag.
 */
package com.xm.xzjdj.qiqu;

import android.app.Application;

import com.reyun.tracking.sdk.Tracking;

public class RyTracking {
    /**
     * Set by init and never cleared, so calls made after exitSdk still reach the SDK.
     */
    private static boolean inited = false;
    public static void init(Application context, String appKey, String channelId) {
        inited = true;
        Tracking.initWithKeyAndChannelId(context, appKey, channelId);
    }

    public static void sendRegisterEvt(String accountId) {
        if (!inited) {
            return;
        }
        Tracking.setRegisterWithAccountID(accountId);
    }

    public static void sendLoginEvt(String accountId) {
        if (!inited) {
            return;
        }
        Tracking.setLoginSuccessBusiness(accountId);
    }

    public static void sendAdShowEvt(String adNetWork, String adPosId) {
        if (!inited) {
            return;
        }
        Tracking.setAdShow(adNetWork, adPosId);
    }

    public static void sendAdClick(String adNetWork, String adPosId) {
        if (!inited) {
            return;
        }
        Tracking.setAdClick(adNetWork, adPosId);
    }

    public static void sendAppDuration(long duration) {
        if (!inited) {
            return;
        }
        Tracking.setAppDuration(duration);
    }

    public static void exitSdk() {
        if (!inited) {
            return;
        }
        Tracking.exitSdk();
    }

    public static String getDeviceId() {
        return Tracking.getDeviceId();
    }
}
