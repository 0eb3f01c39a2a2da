/*
 * A default progress callback that does nothing; every progress value is ignored.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * CustomWebView 默认进度回调，不额外改变状态。
 */
object CustomWebViewOnProgress : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // 默认不做任何处理。
    }
}
