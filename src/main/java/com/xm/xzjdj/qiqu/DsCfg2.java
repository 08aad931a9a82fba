/*
 * Configuration set 2 sets the statistics key, project id, ad app id and five ad unit ids. Its
 * tracker fields stay null, so both trackers are skipped.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg2 extends GameCfg {
    public DsCfg2() {
        umKey = "YOUR_UMENG_APP_KEY_2";
        projectId = "xzjdj02";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945202275";
        plaque = "945202276";
        fullvideo = "945202279";
        splash = "887328793";
        reward = "945202285";
    }
}
