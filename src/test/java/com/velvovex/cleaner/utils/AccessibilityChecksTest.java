package com.velvovex.cleaner.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityChecksTest {
    @Test
    public void notificationAccessIsReadFromTheEnabledListeners() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AccessibilityChecks.isNotificationListenerEnabled(context));

        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "com.example.other/.Listener:" + context.getPackageName() + "/com.velvovex.cleaner.app.service.NotificationListener");
        assertTrue(AccessibilityChecks.isNotificationListenerEnabled(context));
    }
}
