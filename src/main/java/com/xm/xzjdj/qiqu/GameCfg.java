/*
 * Holds per-build string settings that MainActivity reads in onCreate. Any field a subclass leaves
 * unset is null.
 */
package com.xm.xzjdj.qiqu;

public class GameCfg {
    public String umKey;
    public String projectId;
    public String appid;
    public String banner;
    public String plaque;
    public String fullvideo;
    public String splash;
    public String reward;
    public String tdAppId;
    public String tdChannelId;
    public String ryAppKey;
    public String ryChannelId;
}
