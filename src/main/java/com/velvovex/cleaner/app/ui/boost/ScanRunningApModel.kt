package com.velvovex.cleaner.app.ui.boost

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo
import java.util.ArrayList

object ScanRunningApModel:ViewModel(){
  var runningAppInfoList:MutableLiveData<ArrayList<RunningAppInfo>> = MutableLiveData<ArrayList<RunningAppInfo>>()
}
