/*
 * A default submit callback that does nothing; the submitted text is ignored.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * NumberTextField 默认提交回调，不额外改变状态。
 */
object NumberTextFieldOnSubmit : (String) -> Unit {
    override fun invoke(value: String) {
        // 默认不做任何处理。
    }
}
