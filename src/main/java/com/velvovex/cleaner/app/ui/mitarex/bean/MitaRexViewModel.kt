package com.velvovex.cleaner.app.ui.mitarex.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The last scan's files by category, shared by the scan screen and the detail screens. */
object MitaRexViewModel : ViewModel() {

    var mitaRexTotalData: MutableLiveData<HashMap<String, MutableList<AppClearItem>>> = MutableLiveData()
}
