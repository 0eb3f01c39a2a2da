/*
 * An update callback that writes the fixed update-available label into the badge view each time it
 * runs.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object VersionBadgeText : (ExcludeFontPaddingTextView) -> Unit {

    override fun invoke(textView: ExcludeFontPaddingTextView) {
        textView.text = "有更新"
    }
}
