/*
 * Creates the shared interstitial loader once per process, before any activity asks AdManager for
 * it.
 */
package com.Ralvevex.typing.inputmethod;

import android.app.Application;

import com.Ralvevex.typing.inputmethod.ads.AdManager;

public class KeyboardApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().init(this);
    }
}
