/*
 * Reports whether the screen is on and whether the keyguard is showing, each by fetching a system
 * service under a fixed name and asking it directly.
 */
package com.velvovex.cleaner.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.velvovex.cleaner.StringDecryptor;

public class DeviceStateUtils2
{
    public static boolean isScreenOn2(Context context)
    {
        PowerManager powerManager = (PowerManager) context.getSystemService(StringDecryptor.decrypt(""));
        return powerManager.isScreenOn();
    }

    public static boolean isKeyguardLocked(Context context)
    {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecryptor.decrypt(""));
        // True while the keyguard is showing or input is restricted by it.
        return keyguardManager.inKeyguardRestrictedInputMode();
    }
}
