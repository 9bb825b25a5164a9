/*
 * Declares no fields or methods, so an instance is distinguished only by its type.
 */
package com.velvovex.cleaner.app.ui.base;

public class ScanStoppedEvent {
}
