/*
 * Robolectric tests that drive real activities through their lifecycle and read each screen
 * through print, which walks the view tree and collects visible text. The first test follows
 * launcher, splash, interstitial and setup screen, idling the main looper for five seconds so the
 * splash can move on. The second checks the ads trampoline and both the online and the offline
 * path of ShowAdsActivity.
 */
package com.Ralvevex.typing.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Ralvevex.typing.inputmethod.ads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app as a user starts it, from the launcher, and its interstitial screens. The README's start
 * command runs the first test, which prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTourTest {

    private static String shows(View view) {
        // Buttons are TextViews too, so labels such as Get Started are collected.
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += shows(((ViewGroup) view).getChildAt(i));
        }
        // A view that is not visible drops its whole subtree, even children that are themselves
        // visible.
        return view.getVisibility() == View.VISIBLE ? text : "";
    }

    static String print(Activity activity) {
        String text = shows(activity.getWindow().getDecorView());
        // The text is printed under a header of the activity's simple class name and also returned
        // for assertions.
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + text);
        return text;
    }

    @Test
    public void splashThenGetStartedOpensSetupAtStepOne() throws Exception {
        // The launcher activity is looked up through the package manager, so the test follows the
        // manifest instead of naming the splash class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        // Before the delay, the native ad is shown, the spinner is up, Get Started is hidden, and
        // a log entry tagged newToken has been written.
        assertTrue(print(splash).contains("Test native ad"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.getStarted).getVisibility());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.tag.equals("newToken")));

        // After five simulated seconds on the main looper, the splash must have swapped the
        // spinner for the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(print(splash).contains("Get Started"));
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        splash.findViewById(R.id.getStarted).performClick();
        // A toast whose text starts with Test interstitial ad is how these tests observe that an
        // interstitial was shown.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Test interstitial ad"));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The setup screen is built from the very intent the splash sent.
        MainActivity setup = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String text = print(setup);
        assertTrue(text.contains(setup.getString(R.string.step_1_instructions)));
        assertFalse(text.contains("Finish"));
    }

    @Test
    public void adsActivityForwardsToShowAdsWhichShowsTheInterstitialOnlyOnline() {
        AdsActivity trampoline = Robolectric.setupActivity(AdsActivity.class);
        Intent next = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(ShowAdsActivity.class.getName(), next.getComponent().getClassName());
        // Exactly NEW_TASK plus CLEAR_TASK, so the ad screen starts a fresh task with nothing
        // below it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(trampoline.isFinishing());

        ShowAdsActivity online = Robolectric.buildActivity(ShowAdsActivity.class, next).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Test interstitial ad"));
        assertTrue(online.isFinishing());
        // The loader must report an ad ready again after one has been shown.
        assertTrue("the next ad is loaded", AdManager.getInstance().getLoader().isAdLoaded());

        // Reset so that the toast count checked below starts from zero.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        // With no active network, the ad screen neither finishes nor shows an interstitial.
        assertFalse(Robolectric.setupActivity(ShowAdsActivity.class).isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
