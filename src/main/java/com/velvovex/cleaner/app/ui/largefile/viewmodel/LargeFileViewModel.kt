/*
 * A single process-wide object holds the latest large-file scan snapshot as LiveData, so screens
 * can set or observe it.
 */
package com.velvovex.cleaner.app.ui.largefile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvovex.cleaner.data.largefile.LargeFileScanner

/**
 * Shared holder for large-file scan data.
 */
object LargeFileViewModel : ViewModel() {
    var largeFileData: MutableLiveData<LargeFileScanner.ScanSnapshot> = MutableLiveData()
}
