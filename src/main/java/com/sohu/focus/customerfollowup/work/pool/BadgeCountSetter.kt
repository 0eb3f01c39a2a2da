/*
 * Shows the count as the badge text, capping anything above 99 as "99+", so 150 shows "99+" and 99
 * shows "99".
 */
package com.sohu.focus.customerfollowup.work.pool

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

/**
 * 徽章计数更新器 —— 更新角标文字，超过 99 显示 "99+"
 */
class BadgeCountSetter(private val count: Int) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.text = if (count > 99) "99+" else count.toString()
    }
}
