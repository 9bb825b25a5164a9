package com.velvovex.cleaner.app.ui.saver;

/** Posted when the battery use of the apps has been worked out. */
public class EventLogger {
}
