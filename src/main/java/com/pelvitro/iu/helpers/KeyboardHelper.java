/*
 * Opens and closes the soft keyboard through the system input method service. Opening targets a
 * specific view; closing targets the activity's window.
 */
package com.pelvitro.iu.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.annotation.Nonnull;

public class KeyboardHelper {

    /**
     * Focuses the view and opens the soft keyboard for it.
     */
    public static void showSoftKeyboard(@Nonnull View view, @Nonnull Activity activity) {
        // The view takes focus first so that the input method has a focused view to attach the
        // keyboard to.
        view.requestFocus();
        final InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the soft keyboard of the activity's window, if it is open.
     */
    public static void hideSoftKeyboard(@Nonnull Activity activity) {
        final View focused = activity.getCurrentFocus();
        // When nothing has focus, the decor view is used instead; it belongs to the same window,
        // so its token still identifies the keyboard's window.
        final View view = focused != null ? focused : activity.getWindow().getDecorView();
        final InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the service is unavailable, the call does nothing rather than throwing.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
