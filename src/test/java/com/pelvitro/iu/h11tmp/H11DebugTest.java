package com.pelvitro.iu.h11tmp;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.storage.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H11DebugTest {
    @Test
    public void print() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserPreferences preferences = app.getComponent().userPreferences();
        System.out.println("H11 default json " + preferences.getDefaultSystemJson());
        System.out.println("H11 topic [" + preferences.getSystem().generalTopic + "]");
        System.out.println("H11 bus " + app.getComponent().busDaoNew().getBusSystemObservable().toBlocking().first());
    }
}
