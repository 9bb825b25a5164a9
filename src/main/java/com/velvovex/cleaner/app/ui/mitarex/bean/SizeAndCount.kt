package com.velvovex.cleaner.app.ui.mitarex.bean

data class SizeAndCount(val size: Long, val count: Int)
