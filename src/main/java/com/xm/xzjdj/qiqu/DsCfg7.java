/*
 * Configuration set 7 sets the ad and statistics fields plus a TalkingData app id and channel.
 * ryAppKey stays null, so only TalkingData is started.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg7 extends GameCfg {
    public DsCfg7() {
        umKey = "YOUR_UMENG_APP_KEY_6";
        projectId = "xzjdj07";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945234393";
        plaque = "945234395";
        fullvideo = "945234396";
        splash = "887335755";
        reward = "945234398";
        tdChannelId = "07";
        tdAppId = "YOUR_TALKINGDATA_APP_ID_7";
    }
}
