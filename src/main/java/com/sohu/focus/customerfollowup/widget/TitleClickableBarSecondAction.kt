/*
 * A default action for the second title bar button that does nothing.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * TitleClickableBar 第二个按钮默认动作。
 */
object TitleClickableBarSecondAction : () -> Unit {
    override fun invoke() {
        // 默认不做任何处理。
    }
}
