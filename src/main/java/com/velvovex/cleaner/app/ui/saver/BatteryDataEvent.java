/*
 * Empty marker event, posted after the battery usage list has been reloaded.
 */
package com.velvovex.cleaner.app.ui.saver;

public class BatteryDataEvent {
}
