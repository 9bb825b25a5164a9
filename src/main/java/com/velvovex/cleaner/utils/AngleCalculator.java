package com.velvovex.cleaner.utils;

import com.velvovex.cleaner.app.ui.saver.BatteryUsageEntry;

import java.util.List;

public class AngleCalculator {

    /**
     * The share of the battery drain that the given apps take, as the sweep of a full circle (360 for all of it);
     * the battery saver shows it as the minutes that stopping them gains.
     */
    public static int calculateSweepAngle(List<BatteryUsageEntry> entries) {
        double percent = 0;
        if (entries != null) {
            for (BatteryUsageEntry entry : entries) {
                percent += entry.getPercent();
            }
        }
        return (int) Math.round(Math.min(percent, 100) * 360 / 100);
    }
}
