/*
 * Empties the search value through the given callback, then clears focus.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.ui.focus.FocusManager

/**
 * 搜索框右侧清空按钮点击动作：清空搜索值并清除焦点。
 */
class SearchClearAction(
    private val onValueChange: (String) -> Unit,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        // The field is cleared through the callback rather than by writing to state directly.
        onValueChange("")
        focusManager.clearFocus()
    }
}
