/* Stand-in for Google Mobile Ads, which no registry here serves: plain placeholder ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Shows a placeholder banner of the ad size. */
    public void loadAd(AdRequest request) {
        float dp = getResources().getDisplayMetrics().density;
        TextView banner = new TextView(getContext());
        banner.setText("Test banner ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(0xFFFFF59D);
        // Unlike the SDK's network load, the placeholder is built here at once and replaces every
        // child view.
        removeAllViews();
        addView(banner, new LayoutParams((int) (adSize.getWidth() * dp), (int) (adSize.getHeight() * dp)));
    }
}
