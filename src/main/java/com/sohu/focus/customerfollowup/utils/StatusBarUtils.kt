/*
 * Status bar helpers. One switches the window to a solid light status bar when the manufacturer
 * string matches, one reports whether manufacturer or brand matches, and one reads the platform's
 * status bar height in pixels.
 */
package com.sohu.focus.customerfollowup.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.kernel.KernelApp

object StatusBarUtils {

    /**
     * 在黑色背景的页面 在部分小米手机中状态栏字体为黑色，看不清
     */
    fun miuiCompat(activity: Activity, window: Window, statusBarColor: Color = Color.White) {
        // Only when the manufacturer matches. System bar background drawing must be on and
        // translucent status off for a solid status bar color to take effect.
        if (Build.MANUFACTURER.equals("", ignoreCase = true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //设置状态栏亮色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // The color defaults to white and is converted to an ARGB int before being applied.
            StatusBarCompat.setStatusBarColor(activity, statusBarColor.toArgb())
            StatusBarCompat.changeToLightStatusBar(activity)
        }

    }

    fun isXiaoMi(): Boolean {
        // Both comparisons ignore case, and a match on either field returns true.
        return Build.MANUFACTURER.equals("", ignoreCase = true) || Build.BRAND.equals("", ignoreCase = true)
    }

    @SuppressLint("DiscouragedApi")
    fun getStatusBarHeight(): Int {
        var result = 0
        // Looked up by name among the platform's dimen resources. getIdentifier returns 0 when
        // nothing is found, and the result then stays 0.
        val resourceId: Int = KernelApp.context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = KernelApp.context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
