package com.velvovex.cleaner.data.largefile

import com.velvovex.cleaner.data.largefile.base.BaseLargeFile

class AudioLargeFile : BaseLargeFile() {
    init {
        category = 2
    }
}
