/*
 * Configuration set 8 sets the ad fields and fills in both tracker sections, so TalkingData and
 * Reyun both start. umKey is never assigned, so it stays null when passed to DsAd.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg8 extends GameCfg {
    public DsCfg8() {
        projectId = "xzjdj08";
        appid = "YOUR_AD_APP_ID_B";
        reward = "945291887";
        splash = "887343012";
        fullvideo = "945291878";
        plaque = "945291876";
        banner = "945291863";
        tdAppId = "YOUR_TALKINGDATA_APP_ID_8";
        tdChannelId = "08";
        ryAppKey = "YOUR_REYUN_APP_KEY";
        ryChannelId = "08";
    }
}
