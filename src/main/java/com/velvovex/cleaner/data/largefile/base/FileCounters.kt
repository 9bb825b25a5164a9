package com.velvovex.cleaner.data.largefile.base

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class FileCounters(recordCount: Int) {
  val longCounter: AtomicLong = AtomicLong(0L)
  val intCounter: AtomicInteger = AtomicInteger(0)
}
