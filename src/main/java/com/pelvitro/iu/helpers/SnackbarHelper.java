package com.pelvitro.iu.helpers;

import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;

import javax.annotation.Nonnull;

/**
 * Snackbars under the given view's nearest CoordinatorLayout or content root. Errors stay longer
 * than plain messages.
 */
public class SnackbarHelper {

    public static void showErrorSnackBar(@Nonnull View view, @Nonnull String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showErrorSnackBar(@Nonnull View view, @StringRes int message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackBar(@Nonnull View view, @StringRes int message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
