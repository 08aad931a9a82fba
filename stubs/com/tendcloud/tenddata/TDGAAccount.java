// Stand-in for TalkingData's game account: no server; it makes and logs the account.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.d(TalkingDataGA.TAG, "account: " + accountId);
        return new TDGAAccount(accountId);
    }
}
