package com.velvovex.cleaner.app.ui.security.bean

data class VirusAppCategory(var type: Int, var apps: List<VirusApp>?)
