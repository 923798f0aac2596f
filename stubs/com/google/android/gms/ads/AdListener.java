/* Stand-in for Google Mobile Ads, which no registry here serves: plain placeholder ads. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
