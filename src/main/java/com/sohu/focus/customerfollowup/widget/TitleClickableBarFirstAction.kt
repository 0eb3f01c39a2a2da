/*
 * A default action for the first title bar button that does nothing.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * TitleClickableBar 第一个按钮默认动作。
 */
object TitleClickableBarFirstAction : () -> Unit {
    override fun invoke() {
        // 默认不做任何处理。
    }
}
