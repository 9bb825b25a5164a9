package com.android.newscene.util

import android.content.Context

object DeviceUtil {
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
