package com.pelvitro.iu.helpers;

import android.util.Patterns;

import javax.annotation.Nullable;

public class MatcherHelper {

    /**
     * Whether the text has the form of an e-mail address; null is not one.
     */
    public static boolean isEmailValid(@Nullable String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
