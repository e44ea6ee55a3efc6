/*
 * Checks that the onboarding screen finishes and starts MainActivity both when its OK button is
 * clicked and when back is pressed. Each path gets its own activity instance, so the first finish
 * cannot affect the second check. The checks read the finishing state and the started Intent
 * straight after the action, with no waiting.
 */
package com.pelvitro.iu.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void itsButtonAndBackBothLeadToTheMap() {
        OnBoardingActivity byButton = Robolectric.buildActivity(OnBoardingActivity.class,
                OnBoardingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        byButton.findViewById(R.id.onboarding_ok_btn).performClick();
        assertTrue(byButton.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(byButton).getNextStartedActivity().getComponent().getClassName());

        OnBoardingActivity byBack = Robolectric.buildActivity(OnBoardingActivity.class,
                OnBoardingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Back is handled like the OK button: instead of only closing, the screen also starts
        // MainActivity.
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(byBack).getNextStartedActivity().getComponent().getClassName());
    }
}
