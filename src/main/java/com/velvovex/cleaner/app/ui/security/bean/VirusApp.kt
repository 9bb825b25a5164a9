package com.velvovex.cleaner.app.ui.security.bean

data class VirusApp(val name: String, val packageName: String, val path: String)
