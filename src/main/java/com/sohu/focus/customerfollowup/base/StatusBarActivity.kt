package com.sohu.focus.customerfollowup.base

import android.graphics.Color
import android.os.Bundle
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat

/**
 * A [BaseActivity] with a white status bar and dark status icons.
 */
open class StatusBarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark icons are needed because light ones would not show on the white bar.
        StatusBarCompat.setStatusBarColor(this, Color.WHITE)
        StatusBarCompat.changeToLightStatusBar(this)
    }
}
