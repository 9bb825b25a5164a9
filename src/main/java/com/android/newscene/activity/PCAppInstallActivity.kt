package com.android.newscene.activity

/** Reminder screen started by the module's receivers; RemindBaseActivity lays it out. */
class PCAppInstallActivity : RemindBaseActivity()
