/*
 * Restores a View to an untransformed state through ViewCompat: full opacity, unit scale, no
 * translation or rotation, and the pivot back at its centre.
 */
package com.pelvitro.iu.helpers;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class AnimationHelper {

    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        // Integer division sets the pivot, so a measured height of 101 gives 50, and a view not
        // yet measured gets 0.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Drops any interpolator an earlier animation left on the view's animator.
        ViewCompat.animate(view).setInterpolator(null);
    }
}
