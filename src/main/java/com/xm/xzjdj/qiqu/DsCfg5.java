/*
 * Configuration set 5 sets the ad and statistics fields plus a TalkingData app id and channel.
 * ryAppKey stays null, so only TalkingData is started.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg5 extends GameCfg {
    public DsCfg5() {
        umKey = "YOUR_UMENG_APP_KEY_5";
        projectId = "xzjdj05";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945232302";
        plaque = "945232303";
        fullvideo = "945232305";
        splash = "887335342";
        reward = "945232307";
        tdChannelId = "05";
        tdAppId = "YOUR_TALKINGDATA_APP_ID_5";
    }
}
