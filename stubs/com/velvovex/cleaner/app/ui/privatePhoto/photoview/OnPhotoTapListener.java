// Stand-in for the PhotoView library (not served by Maven Central): a small zoomable ImageView with the members the app calls.
package com.velvovex.cleaner.app.ui.privatePhoto.photoview;

import android.widget.ImageView;

/**
 * Told of a single tap on a PhotoView, with the tap's place as fractions of the view's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
