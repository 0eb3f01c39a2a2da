/*
 * A default title callback that does nothing; every title, including null, is ignored.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * CustomWebView 默认标题回调，不额外改变状态。
 */
object CustomWebViewOnTitle : (String?) -> Unit {
    override fun invoke(title: String?) {
        // 默认不做任何处理。
    }
}
