package com.velvovex.cleaner.data.largefile

import com.velvovex.cleaner.data.largefile.base.BaseLargeFile

class VideoLargeFile : BaseLargeFile() {
    init {
        category = 0
    }
}
