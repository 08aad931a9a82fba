// Stand-in for TalkingData's game account: no server; it makes and logs the account.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private TDGAAccount() {}

    public static TDGAAccount setAccount(String accountId) {
        Log.d(TalkingDataGA.TAG, "account: " + accountId);
        return new TDGAAccount();
    }
}
