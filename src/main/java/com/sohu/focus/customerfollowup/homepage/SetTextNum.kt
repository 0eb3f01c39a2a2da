/*
 * Sets the captured string, unchanged, as the text of any ExcludeFontPaddingTextView it is applied
 * to.
 */
package com.sohu.focus.customerfollowup.homepage

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal class SetTextNum(val num: String) : (ExcludeFontPaddingTextView) -> Unit {
  override fun invoke(textView: ExcludeFontPaddingTextView) {
    textView.text = num
  }
}
