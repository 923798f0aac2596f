/* Stand-in for Google Mobile Ads, which no registry here serves: plain placeholder ads. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final Drawable media;
    private final Double starRating;

    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable icon, Drawable media,
                           Double starRating) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(icon);
        this.media = media;
        this.starRating = starRating;
    }

    /**
     * Empty here, unlike the SDK, where destroy releases the ad's resources and the ad must not be
     * used after.
     */
    public void destroy() {
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public Drawable getMediaContent() {
        return media;
    }

    public Double getStarRating() {
        return starRating;
    }
}
