/*
 * Writes the fixed chat record caption into a view built by ChatRecordTextFactory.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

object ChatRecordTextSetter : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        textView.text = "聊天记录"
    }
}
