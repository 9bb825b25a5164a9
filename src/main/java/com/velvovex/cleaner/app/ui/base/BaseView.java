/*
 * Marker interface with no methods, used as the bound for presenter views.
 */
package com.velvovex.cleaner.app.ui.base;

public interface BaseView {
}
