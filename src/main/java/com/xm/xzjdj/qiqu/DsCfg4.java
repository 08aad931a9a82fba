/*
 * Configuration set 4 sets the statistics key, project id, ad app id and five ad unit ids. Its
 * tracker fields stay null, so both trackers are skipped.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg4 extends GameCfg {
    public DsCfg4() {
        umKey = "YOUR_UMENG_APP_KEY_4";
        projectId = "xzjdj04";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945218509";
        plaque = "945218511";
        fullvideo = "945218512";
        splash = "";
        reward = "945218516";
    }
}
