/*
 * Tests RateDialog from both screens that open it: back on the setup screen, and the about
 * screen's rate button. rateAndSubmit sets the stars and checks how the dialog changes before
 * tapping Submit. Five stars lead to the store listing and fewer to an email chooser. From setup
 * every outcome ends the activity; from the about screen the dialog only closes.
 */
package com.Ralvevex.typing.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /** Rates the shown dialog and taps Submit; returns the intent that it sent. */
    private static Intent rateAndSubmit(Activity activity, int stars) {
        // The latest dialog is the one opened just before this helper is called.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.pdfRatingBar)).setRating(stars);
        ImageView submit = dialog.findViewById(R.id.submitRating);
        // Five stars show the continue icon and the rate message; any other count shows the
        // feedback icon and hides the message.
        assertEquals(stars == 5 ? R.drawable.ic_resource_continue : R.drawable.ic_feedback,
                shadowOf(submit.getDrawable()).getCreatedFromResId());
        assertEquals(stars == 5 ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.rateMsgText).getVisibility());
        // Earlier starts are cleared, so the intent returned is the one Submit sent.
        shadowOf(activity).clearNextStartedActivities();
        submit.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity backOnSetup() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Back on the setup screen must open the rate dialog rather than leave at once.
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void backOnSetupRatesThenEndsTheTask() {
        MainActivity activity = backOnSetup();
        Intent store = rateAndSubmit(activity, 5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());

        activity = backOnSetup();
        // Below five stars, Submit sends a chooser wrapping the email intent, which is unwrapped
        // here from EXTRA_INTENT.
        Intent email = rateAndSubmit(activity, 3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback Malayalam Keyboard", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(activity.isFinishing());

        activity = backOnSetup();
        ShadowDialog.getLatestDialog().findViewById(R.id.notNowButton).performClick();
        assertTrue(activity.isFinishing());

        activity = backOnSetup();
        // With activity checks on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves, as on a device without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        rateAndSubmit(activity, 5);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutScreensDialogOnlyDismisses() {
        AboutUsScreen about = Robolectric.setupActivity(AboutUsScreen.class);
        assertTrue(AppTourTest.print(about).contains(about.getString(R.string.about_text)));
        about.findViewById(R.id.rate_button).performClick();
        assertEquals("market://details?id=" + about.getPackageName(), rateAndSubmit(about, 5).getDataString());
        // From the about screen, Submit only closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        about.findViewById(R.id.rate_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, rateAndSubmit(about, 2).getAction());
        about.findViewById(R.id.rate_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.notNowButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(about.isFinishing());
    }
}
