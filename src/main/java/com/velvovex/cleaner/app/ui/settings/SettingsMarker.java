/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.velvovex.cleaner.app.ui.settings;

public class SettingsMarker {

}
