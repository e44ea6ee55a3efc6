package com.pelvitro.iu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PipelineTest {

    @Test
    public void bothRClassesShareTheResourcesAndKotlinSeesJava() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(com.pelvitro.iu.R.string.app_name, com.pelvitro.lagunabeachtransit.R.string.app_name);
        assertEquals("Laguna Beach Transit", context.getString(R.string.app_name));
        assertEquals("main_icon", com.pelvitro.iu.helpers.PathNames.MAIN_ICON);
        assertEquals("lagunabeachtransit", WhiteLabel.config().abbr());
    }
}
