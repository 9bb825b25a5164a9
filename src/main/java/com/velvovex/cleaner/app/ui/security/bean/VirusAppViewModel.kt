package com.velvovex.cleaner.app.ui.security.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

object VirusAppViewModel : ViewModel() {

    @JvmStatic
    var virusAppInfoListData: MutableLiveData<List<VirusAppCategory>> = MutableLiveData()
}
