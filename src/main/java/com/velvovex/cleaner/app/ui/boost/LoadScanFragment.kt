package com.velvovex.cleaner.app.ui.boost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvovex.cleaner.app.ui.base.BaseFragment
import com.tool.power.sweep.clean.R

class LoadScanFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.en, container, false)
    }
}
