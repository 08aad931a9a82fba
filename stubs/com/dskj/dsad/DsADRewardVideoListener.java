// Stand-in for the DsAd SDK's reward video listener, as the app implements it.
package com.dskj.dsad;

public interface DsADRewardVideoListener {
    void onStart();

    void onClose();

    void onReward();

    void onError(String scode, String smsg);
}
