/*
 * Configuration set 3 sets the statistics key, project id, ad app id and five ad unit ids. Its
 * tracker fields stay null, so both trackers are skipped.
 */
package com.xm.xzjdj.qiqu;

public class DsCfg3 extends GameCfg {
    public DsCfg3() {
        umKey = "YOUR_UMENG_APP_KEY_3";
        projectId = "xzjdj4399";
        appid = "YOUR_AD_APP_ID_A";
        banner = "945205579";
        plaque = "945205581";
        fullvideo = "945205582";
        splash = "887329490";
        reward = "945205586";
    }
}
