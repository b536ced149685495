package com.tc.tickets.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HanzhanApplicationTest {

    @Test
    public void startsAsTheManifestsApplicationWithItsResources() {
        HanzhanApplication app = (HanzhanApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HanzhanApplication.getInstance());
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
