/*
 * Types into a real EditText through the keyboard's own view, touching keys as a user would. This
 * shows that taps reach onKey and that the result lands in the field.
 */
package com.Ralvevex.typing.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.Ralvevex.typing.inputmethod.ime.MalayalamIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MalayalamIMETest {

    private static void tap(KeyboardView view, String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Keys are found by their label, and a label with no key fails the test.
            if (label.contentEquals(key.label)) {
                long now = SystemClock.uptimeMillis();
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                // A down and an up event at the key's centre, 50 ms apart, make KeyboardView
                // report one key press.
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        fail("no key " + label);
    }

    @Test
    public void keysTypeIntoTheFieldInUse() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        MalayalamIME ime = Robolectric.buildService(MalayalamIME.class).create().get();
        // The host's part: the system hands the service the field's input connection.
        ReflectionHelpers.setField(ime, "mStartedInputConnection", field.onCreateInputConnection(new EditorInfo()));
        KeyboardView view = (KeyboardView) ime.onCreateInputView();
        Robolectric.setupActivity(Activity.class).setContentView(view);

        tap(view, "ക");
        tap(view, "ാ");
        // ക and then the vowel sign ാ are two chars, committed one after the other.
        assertEquals("കാ", field.getText().toString());
        tap(view, "space");
        tap(view, "ൽ");
        assertEquals("കാ ൽ", field.getText().toString());
        tap(view, "⌫");
        // Delete removes one char, and ൽ is a single char, so the space before it stays.
        assertEquals("കാ ", field.getText().toString());
    }
}
