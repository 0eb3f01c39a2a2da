/*
 * Function object that writes its fixed count into the view it is invoked with.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/** 更新计数 View 的文本（> 99 显示 "99+"）。 */
internal class EstateBuildingFilterCountUpdate(
    private val count: Int,
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        // Counts above 99, such as 100, show as 99+; any other value, negatives included, prints
        // unchanged.
        view.text = if (count > 99) "99+" else "$count"
    }
}
