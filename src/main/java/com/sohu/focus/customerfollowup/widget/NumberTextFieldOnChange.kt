/*
 * A default change callback that does nothing; every new value is ignored.
 */
package com.sohu.focus.customerfollowup.widget

/**
 * NumberTextField 默认值变更回调，不额外改变状态。
 */
object NumberTextFieldOnChange : (String) -> Unit {
    override fun invoke(value: String) {
        // 默认不做任何处理。
    }
}
