/*
 * Carries one CPU temperature reading, zero when none was found.
 */
package com.velvovex.cleaner.app.ui.cool;

public class TempEvent {
  public final double temp;

  public TempEvent(double temp) {
    this.temp = temp;
  }
}
