/* Stand-in for Google Mobile Ads, which no registry here serves: plain placeholder ads. */
package com.google.android.gms.ads;

import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Hands one placeholder native ad to the listener at once. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, which fetches over the network and reports later, this calls the
        // listener at once, on the calling thread.
        builder.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test native ad", "A placeholder for "
                + builder.adUnitId, "Open", new ColorDrawable(0xFF1E88E5), new ColorDrawable(0xFFB3E5FC), 4.0));
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(android.content.Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
