// Stand-in for the DsAd ad SDK: no ad network is contacted. Each unit with an id "loads" an ad,
// showing one uses it up, and a used-up unit loads again later on the main looper. Each step is logged.
package com.dskj.dsad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class DsAd {
    private static final String TAG = "DsAd";
    private static final long RELOAD_DELAY_MS = 30000;
    private static DsAd instance;

    public Activity mActivity;

    private String unitIdSplash;
    private String unitIdPlaque;
    private String unitIdReward;
    private String unitIdFullvideo;
    private String unitIdBanner;
    private final Set<String> loaded = new HashSet<>();

    public static DsAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new DsAd();
        }
        instance.mActivity = activity;
        return instance;
    }

    public static DsAd getInstance() {
        return instance;
    }

    public void setAppid(String appid) {
        Log.d(TAG, "appid: " + appid);
    }

    public void setUnitIdSplash(String unitId) {
        unitIdSplash = unitId;
        Log.d(TAG, "splash: " + unitId);
    }

    public void setUnitIdPlaque(String unitId) {
        unitIdPlaque = unitId;
        Log.d(TAG, "plaque: " + unitId);
    }

    public void setUnitIdReward(String unitId) {
        unitIdReward = unitId;
        Log.d(TAG, "reward: " + unitId);
    }

    public void setUnitIdFullvideo(String unitId) {
        unitIdFullvideo = unitId;
        Log.d(TAG, "fullvideo: " + unitId);
    }

    public void setUnitIdBanner(String unitId) {
        unitIdBanner = unitId;
        Log.d(TAG, "banner: " + unitId);
    }

    public void setUmKey(String umKey) {
        Log.d(TAG, "umKey: " + umKey);
    }

    public void setProjectId(String projectId) {
        Log.d(TAG, "projectId: " + projectId);
    }

    public void onCreate() {
        for (String unitId : new String[] {unitIdSplash, unitIdPlaque, unitIdReward, unitIdFullvideo, unitIdBanner}) {
            load(unitId);
        }
    }

    private void load(String unitId) {
        if (unitId != null && !unitId.isEmpty()) {
            loaded.add(unitId);
            Log.d(TAG, "loaded: " + unitId);
        }
    }

    private void useUp(String unitId) {
        loaded.remove(unitId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> load(unitId), RELOAD_DELAY_MS);
    }

    public boolean isPlaqueReady() {
        return loaded.contains(unitIdPlaque);
    }

    public boolean isVideoReady() {
        return loaded.contains(unitIdReward);
    }

    public void openPlaque() {
        Log.d(TAG, "show plaque: " + unitIdPlaque);
        useUp(unitIdPlaque);
    }

    public void openBanner() {
        Log.d(TAG, "show banner: " + unitIdBanner);
    }

    public void closeBanner() {
        Log.d(TAG, "hide banner: " + unitIdBanner);
    }

    public void openVideo(DsADRewardVideoListener listener) {
        if (!isVideoReady()) {
            Log.d(TAG, "no video loaded: " + unitIdReward);
            listener.onError("-1", "no video loaded");
            return;
        }
        Log.d(TAG, "play video: " + unitIdReward);
        useUp(unitIdReward);
        listener.onStart();
        listener.onReward();
        listener.onClose();
    }
}
