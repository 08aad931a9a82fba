/*
 * Configuration set 6 sets the ad and statistics fields plus a TalkingData app id and channel.
 * ryAppKey stays null, so only TalkingData is started.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg6 extends GameCfg {
    public DsCfg6() {
        umKey = "YOUR_UMENG_APP_KEY_6";
        projectId = "xzjdj06";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945232311";
        plaque = "945232312";
        fullvideo = "945232313";
        splash = "887335343";
        reward = "945232316";
        tdChannelId = "06";
        tdAppId = "YOUR_TALKINGDATA_APP_ID_6";
    }
}
