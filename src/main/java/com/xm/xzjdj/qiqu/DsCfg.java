/*
 * Lazily builds one GameCfg for the whole app and caches it. On the first ins() call a hard-coded
 * selector picks which DsCfgN subclass to construct, and later calls return the cached object.
 * Editing that selector is how the app switches between the eight configurations.
 */
package com.xm.xzjdj.qiqu;

import android.util.Log;

public class DsCfg {
    private static GameCfg _ins = null;

    private DsCfg() {}
    public static  GameCfg ins() {
        if (_ins == null) {
            // With 8 the switch builds DsCfg8. A value outside 1 to 8 matches no case, so _ins
            // stays null, ins() returns null, and the next call tries again.
            int dsVersion = 8;
            Log.d("xzjdj", "dsVersion is " + dsVersion);
            switch (dsVersion) {
                case 1:
                    _ins = new DsCfg1();
                    break;
                case 2:
                    _ins = new DsCfg2();
                    break;
                case 3:
                    _ins = new DsCfg3();
                    break;
                case 4:
                    _ins = new DsCfg4();
                    break;
                case 5:
                    _ins = new DsCfg5();
                    break;
                case 6:
                    _ins = new DsCfg6();
                    break;
                case 7:
                    _ins = new DsCfg7();
                    break;
                case 8:
                    _ins = new DsCfg8();
                    break;
            }
        }
        return _ins;
    }
}
