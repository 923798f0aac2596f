/*
 * Computes the anchored banner size for an activity from its current screen width.
 */
package com.Ralvevex.typing.inputmethod.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

public class AdSizeHelper {
    private final Activity activity;

    public AdSizeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * An anchored adaptive banner as wide as the screen, in dp.
     */
    public AdSize getAdSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp, truncated by the int cast: a 1080-pixel-wide screen
        // at density 2.75 yields 392.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
