/*
 * Answers whether MalayalamIME is enabled; MyService's polling check relies on it.
 */
package com.Ralvevex.typing.inputmethod.utils;

import android.content.ComponentName;
import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.Ralvevex.typing.inputmethod.ime.MalayalamIME;

public final class InputMethodUtils {
    /**
     * True when this app's MalayalamIME is among the enabled input methods.
     */
    public static boolean isKeyboardEnabled(Context context, InputMethodManager inputMethodManager) {
        // Matching on the full component name, package and class, means another app's input method
        // never counts.
        ComponentName keyboard = new ComponentName(context, MalayalamIME.class);
        for (InputMethodInfo info : inputMethodManager.getEnabledInputMethodList()) {
            if (keyboard.equals(info.getComponent())) {
                return true;
            }
        }
        // An empty list of enabled input methods also ends here, with false.
        return false;
    }
}
