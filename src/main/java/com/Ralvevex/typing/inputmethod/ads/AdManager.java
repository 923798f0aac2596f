/*
 * Keeps one lazily created AdManager for the whole process; getLoader returns null until init has
 * run. The nested loader owns one InterstitialAd and listens to it itself. It starts loading when
 * constructed and loads again whenever an ad is closed, so callers only need isAdLoaded and
 * showAd.
 */
package com.Ralvevex.typing.inputmethod.ads;

import android.content.Context;

import com.Ralvevex.typing.inputmethod.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's one interstitial loader; KeyboardApplication starts it.
 */
public class AdManager {
    private static AdManager instance;
    private InterstitialLoader loader;

    public static synchronized AdManager getInstance() {
        // getInstance is synchronized so two threads cannot each create their own instance here.
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Calling init again replaces the loader, and the new one starts its own first load.
        loader = new InterstitialLoader(context);
    }

    public InterstitialLoader getLoader() {
        return loader;
    }

    /**
     * Loads an interstitial, and the next one each time one is closed.
     */
    public static class InterstitialLoader extends AdListener {
        private final InterstitialAd interstitialAd;

        InterstitialLoader(Context context) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.interstitial_id));
            // The listener is attached before the first load, so no callback from that load is
            // missed.
            interstitialAd.setAdListener(this);
            load();
        }

        private void load() {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        public boolean isAdLoaded() {
            return interstitialAd.isLoaded();
        }

        public void showAd() {
            interstitialAd.show();
        }

        @Override
        public void onAdClosed() {
            // Loading again on close keeps an ad ready for the next showAd; AppTourTest checks
            // this after an interstitial has been shown.
            load();
        }
    }
}
