package com.android.newscene.activity

import androidx.appcompat.app.AppCompatActivity

/** Base of the reminder module's screens. */
open class _BaseActivity : AppCompatActivity()
