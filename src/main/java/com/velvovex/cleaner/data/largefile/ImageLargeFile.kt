package com.velvovex.cleaner.data.largefile

import com.velvovex.cleaner.data.largefile.base.BaseLargeFile

class ImageLargeFile : BaseLargeFile() {
    init {
        category = 1
    }
}
