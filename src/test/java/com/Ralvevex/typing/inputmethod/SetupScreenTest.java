/*
 * Tests the three-step setup screen against a faked input method state. Step 1 holds while the
 * keyboard is disabled, step 2 once it is enabled but another keyboard is the default, and step 3
 * once it is the default. enableKeyboard writes the default-input-method setting and the enabled
 * list; the screen then reads them again on resume or on an input-method-changed broadcast. The
 * other tests cover the buttons, the banner and native ad, and the polling service that reopens
 * setup.
 */
package com.Ralvevex.typing.inputmethod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.Ralvevex.typing.inputmethod.ime.MalayalamIME;
import com.Ralvevex.typing.inputmethod.service.MyService;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetupScreenTest {
    /**
     * Uses the same short flattened form, package/.Class, as ours below, which is the form the
     * default-input-method setting holds.
     */
    private static final String OTHER_KEYBOARD = "com.example.other/.Keyboard";
    private final Application app = RuntimeEnvironment.getApplication();
    private final String ours = new ComponentName(app, MalayalamIME.class).flattenToShortString();

    /** Enables this keyboard beside the default one, as the system's settings screen does. */
    private void enableKeyboard(String defaultKeyboard) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultKeyboard);
        // The enabled list always holds only this keyboard; which keyboard is the default is
        // decided by the setting above.
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(List.of(
                new InputMethodInfo(app.getPackageName(), MalayalamIME.class.getName(), "Malayalam", null)));
    }

    private static void assertStep(MainActivity activity, int step, int instructions) {
        // Step dots in order; exactly the current one must use the selected drawable.
        int[] dots = {R.id.step_1, R.id.step_2, R.id.step_3};
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1 == step ? R.drawable.selected_page_drawable : R.drawable.unseleted_page_drawable,
                    shadowOf(activity.findViewById(dots[i]).getBackground()).getCreatedFromResId());
        }
        assertEquals(activity.getString(instructions),
                ((TextView) activity.findViewById(R.id.instructions_text_top)).getText().toString());
        // The finish button and the bottom text appear only at step 3.
        int finish = step == 3 ? View.VISIBLE : View.GONE;
        assertEquals(finish, activity.findViewById(R.id.finish_button).getVisibility());
        assertEquals(finish, activity.findViewById(R.id.instructions_text_bottom).getVisibility());
    }

    @Test
    public void stepFollowsTheKeyboardOnResumeAndOnInputMethodChanges() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertStep(activity, 1, R.string.step_1_instructions);
        enableKeyboard(OTHER_KEYBOARD);
        // Pausing and resuming makes the screen read the state again, and the step must follow it.
        controller.pause().resume();
        assertStep(activity, 2, R.string.step_2_instructions);
        enableKeyboard(ours);
        controller.pause().resume();
        // At step 3 the top text becomes the disable message, and the step 3 instructions move to
        // the bottom.
        assertStep(activity, 3, R.string.disable_message);
        assertEquals(activity.getString(R.string.step_3_instructions),
                ((TextView) activity.findViewById(R.id.instructions_text_bottom)).getText().toString());

        enableKeyboard(OTHER_KEYBOARD);
        // There is no resume here, so the broadcast alone must bring the screen back to step 2
        // once the main looper delivers it.
        activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertStep(activity, 2, R.string.step_2_instructions);
    }

    @Test
    public void buttonsPermissionsAndAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Both storage permissions are requested as soon as the screen is set up.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity).clearNextStartedActivities();

        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.adContainerView)).getChildAt(0);
        assertEquals(activity.getString(R.string.admob_id), banner.getAdUnitId());
        // The banner width in dp, computed by AdSizeHelper, must equal the configuration's
        // screenWidthDp.
        assertEquals(app.getResources().getConfiguration().screenWidthDp, banner.getAdSize().getWidth());
        assertEquals("Test native ad", ((TextView) activity.findViewById(ResourceIds.nativeAdSlotId)
                .findViewById(R.id.ad_headline)).getText().toString());

        activity.findViewById(R.id.setting_button).performClick();
        // At step 1 the settings button opens the system's input method settings and starts
        // MyService to watch for the keyboard being enabled.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        enableKeyboard(OTHER_KEYBOARD);
        controller.pause().resume();
        activity.findViewById(R.id.setting_button).performClick();
        // At step 2 the button opens the input method picker, which is not an activity, so no
        // start is recorded.
        assertNull("step 2 opens the picker, nothing else", shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());

        activity.findViewById(R.id.menu_btn).performClick();
        assertEquals(AboutUsScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The finish button is GONE at step 2, but performClick runs its listener regardless of
        // visibility.
        activity.findViewById(R.id.finish_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceBringsTheSetupScreenBackOnceTheKeyboardIsEnabled() {
        MainActivity setup = Robolectric.setupActivity(MainActivity.class);
        shadowOf(app).clearNextStartedActivities();
        // create followed by startCommand mirrors the system starting the service, which queues
        // the first check one second out.
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        // Five seconds with the keyboard disabled: five checks, each rescheduling itself, with no
        // visible effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(setup.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Enabled but not default is enough, because the service only checks the enabled list.
        enableKeyboard(OTHER_KEYBOARD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Within one more second the check fires, finishes the old setup screen, starts a new one
        // and stops the service.
        assertTrue(setup.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
