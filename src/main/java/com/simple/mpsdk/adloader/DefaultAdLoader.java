package com.simple.mpsdk.adloader;

/**
 * Loader of a slot whose network the app does not know: every load ends in the error callback.
 */
public class DefaultAdLoader extends BaseLoader {
}
