package com.belsaza.beyblade.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void defaultsUntilSetThenSharedByEveryInstance() {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager first = new SessionManager(context);
        assertNull(first.getLang());
        assertEquals(1, first.getCounts());
        first.setLang("hi");
        first.setCounts(3);
        SessionManager second = new SessionManager(context);
        assertEquals("hi", second.getLang());
        assertEquals(3, second.getCounts());
    }
}
