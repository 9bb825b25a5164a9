/*
 * Carries no data; SettingsFragment posts an instance on the default EventBus to report only that
 * a setting changed.
 */
package com.velvovex.cleaner.app.ui.settings;

public class SettingsChangedEvent {

  @SuppressWarnings("unused")
  public SettingsChangedEvent() { }

}
