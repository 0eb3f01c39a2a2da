/*
 * Applies the status bar color for a full-screen layout: invoking it sets the status and
 * navigation bar colors with dark icons, and uses transparent when no color is given.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.sohu.focus.customerfollowup.utils.StatusBarUtils

/**
 * BaseFullScreenLayout 状态栏颜色生效动作，非小米机型设置系统栏颜色，未指定颜色时使用透明色。
 */
class BaseFullScreenLayoutStatusBarAction(
    private val systemUiController: SystemUiController,
    private val statusBarColor: Color?
) : () -> Unit {
    override fun invoke() {
        // On devices where StatusBarUtils.isXiaoMi() is true, the bars are left as they are.
        if (!StatusBarUtils.isXiaoMi()) {
            systemUiController.setSystemBarsColor(
                statusBarColor ?: Color.Transparent,
                darkIcons = true,
            )
        }
    }
}
