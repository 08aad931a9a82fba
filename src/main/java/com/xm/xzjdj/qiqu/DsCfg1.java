/*
 * Configuration set 1 sets the statistics key, project id, ad app id and five ad unit ids. Its
 * tracker fields stay null, so MainActivity skips TalkingData and Reyun.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg1 extends GameCfg {
    public DsCfg1() {
        umKey = "YOUR_UMENG_APP_KEY_1";
        projectId = "xzjdj01";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945202264";
        plaque = "945202265";
        fullvideo = "945202268";
        splash = "887328792";
        reward = "945202272";
    }
}
