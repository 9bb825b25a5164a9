package com.velvovex.cleaner.data.largefile

import com.velvovex.cleaner.data.largefile.base.BaseLargeFile

class DocLargeFile : BaseLargeFile() {
    init {
        category = 3
    }
}
