/*
 * Requests a native ad through the Google Mobile Ads AdLoader. When an ad arrives, it inflates one
 * of two layouts, binds the ad's assets into it and puts that view in place of whatever the slot
 * held. Both load methods build the same muted-video options and differ only in the layout and the
 * failure listener. The shared nativeAd field keeps the last bound ad so that populateAdView can
 * destroy it before taking the next one. A failed load only logs, so the slot keeps its previous
 * content.
 */
package com.Ralvevex.typing.inputmethod.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.Ralvevex.typing.inputmethod.R
import com.Ralvevex.typing.inputmethod.ResourceIds
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Loads a native ad into the FrameLayout with id ResourceIds.nativeAdSlotId inside the given container,
 * using the splash or medium layout.
 */
class NativeAdHelper {

    /**
     * Registers each asset view on the ad view by id, then fills it from the ad. A null body is
     * set to GONE so its space collapses, while a missing call-to-action, icon or rating is set to
     * INVISIBLE and keeps its space in the layout.
     */
    private fun populateAdView(ad: UnifiedNativeAd, view: UnifiedNativeAdView) {
        // Release the previously shown ad before binding the new one
        nativeAd?.destroy()

        nativeAd=ad

        // Assigning these properties tells the ad view which child plays each asset role; the ids
        // must exist in both the splash and medium layouts.
        view.mediaView = view.findViewById<MediaView>(R.id.ad_media)
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.bodyView = view.findViewById(R.id.ad_body)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)

        view.iconView = view.findViewById(R.id.ad_app_icon)

        view.starRatingView = view.findViewById(R.id.ad_stars)


        (view.headlineView as TextView).text = ad.headline

        view.mediaView.setMediaContent(ad.mediaContent)

        if (ad.body == null) {
            view.bodyView.visibility = View.GONE
        } else {
            view.bodyView.visibility = View.VISIBLE
            (view.bodyView as TextView).text = ad.body
        }

        val callToAction = ad.callToAction

        if (callToAction == null) {
            view.callToActionView.visibility = View.INVISIBLE
        } else {
            view.callToActionView.visibility = View.VISIBLE
            (view.callToActionView as TextView).text = callToAction
        }

        if (ad.icon == null) {
            view.iconView.visibility = View.INVISIBLE
        } else {
            (view.iconView as ImageView).setImageDrawable(
                ad.icon.drawable
            )
            view.iconView.visibility = View.VISIBLE
        }

        if (ad.starRating == null) {
            view.starRatingView.visibility = View.INVISIBLE
        } else {
            (view.starRatingView as RatingBar).rating = ad.starRating.toFloat()
            view.starRatingView.visibility = View.VISIBLE
        }

        // Done last, so every asset view is already assigned and filled when the ad is attached to
        // the view.
        view.nativeAd = ad
    }

    /**
     * Most recently bound ad, shared by both load methods, so a later load destroys the earlier ad
     * whichever layout it used; null until the first ad is bound.
     */
    private var nativeAd: UnifiedNativeAd?=null

    fun loadSplashAd(
        context: Activity,
        container: ConstraintLayout
    ){

        // Both methods read the same ad unit id from the native_id string resource.
        val builder = AdLoader.Builder(context, context.resources.getString(R.string.native_id))

        // Runs when an ad arrives; inflating with attachToRoot false takes layout params from
        // container but leaves the adding to the slot steps below.
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            val unifiedNativeAdView =
                context.layoutInflater.inflate(R.layout.native_ad_splash, container, false) as UnifiedNativeAdView
            populateAdView(unifiedNativeAd, unifiedNativeAdView)
            // Clearing the slot first leaves exactly one ad view in it; the slot is found inside
            // container and must exist there.
            container.findViewById<FrameLayout>(ResourceIds.nativeAdSlotId)
                .removeAllViews()
            container.findViewById<FrameLayout>(ResourceIds.nativeAdSlotId).addView(unifiedNativeAdView)
        }

        // Video creatives start without sound.
        val videoOption = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOption = NativeAdOptions.Builder()
            .setVideoOptions(videoOption)
            .build()

        builder.withNativeAdOptions(adOption)
        // Failures reach SplashAdListener, which only logs them; nothing is retried.
        builder.withAdListener(SplashAdListener())
        // The load is asynchronous, so this returns before the callback above runs.
        builder.build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Same flow as loadSplashAd, but it inflates native_ad_medium and reports failures to
     * MediumAdListener.
     */
    fun loadMediumAd(context: Activity, container: ConstraintLayout){

        val builder = AdLoader.Builder(context, context.resources.getString(R.string.native_id))
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            val unifiedNativeAdView =
                context.layoutInflater.inflate(R.layout.native_ad_medium, container, false) as UnifiedNativeAdView
            populateAdView(unifiedNativeAd, unifiedNativeAdView)
            container.findViewById<FrameLayout>(ResourceIds.nativeAdSlotId)
                .removeAllViews()
            container.findViewById<FrameLayout>(ResourceIds.nativeAdSlotId).addView(unifiedNativeAdView)
        }

        val videoOption = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOption = NativeAdOptions.Builder()
            .setVideoOptions(videoOption)
            .build()

        builder.withNativeAdOptions(adOption)
        builder.withAdListener(MediumAdListener())
        builder.build().loadAd(AdRequest.Builder().build())
    }
}
