package com.velvovex.cleaner.data.largefile

import com.velvovex.cleaner.data.largefile.base.BaseLargeFile

class OtherLargeFile : BaseLargeFile() {
    init {
        category = 4
    }
}
