/*
 * Input method service that builds a KeyboardView from the malayalam XML layout and serves as its
 * key listener. Each press arrives in onKey, which writes to whichever field currently holds the
 * input connection. The other listener callbacks are empty, so swipes and onText have no effect.
 */
package com.Ralvevex.typing.inputmethod.ime;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.Ralvevex.typing.inputmethod.R;

/**
 * The Malayalam keyboard: letters, vowel signs, virama, anusvara, visarga and chillu, plus delete,
 * space and enter. A letter key's code is its character.
 */
public class MalayalamIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    @Override
    public View onCreateInputView() {
        // A new view is made each time the system asks for one, always with this service as its
        // listener.
        KeyboardView keyboardView = new KeyboardView(this, null);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.malayalam));
        keyboardView.setOnKeyboardActionListener(this);
        return keyboardView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection inputConnection = getCurrentInputConnection();
        // With no field bound there is nowhere to write, so the key is dropped.
        if (inputConnection == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Removes the one char before the cursor; the test shows that deleting ൽ from "കാ ൽ"
            // leaves the space.
            inputConnection.deleteSurroundingText(1, 0);
        } else if (primaryCode == '\n') {
            // Enter is sent as key events rather than a committed newline, so the field handles it
            // as an Enter key.
            sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
        } else {
            // Every other code, space included, is cast to one char and committed with the cursor
            // after it. For example, ക then ാ gives "കാ": two chars drawn as one syllable.
            inputConnection.commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
