/*
 * A placeholder action for a title bar text click that does nothing.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * TitleBar 文本动作占位回调。
 */
object TitleBarNoOpAction : () -> Unit {
    override fun invoke() {
        // 默认不做任何处理。
    }
}
