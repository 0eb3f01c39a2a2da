/*
 * Records when the keyboard shows. When it hides after having been seen since focus was last
 * gained, focus is cleared.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/**
 * 键盘显示时记录状态；键盘在获得焦点后出现过又隐藏时清除焦点。
 */
class KeyboardDismissFocusClearer(
    private val imeIsVisible: Boolean,
    private val focusManager: FocusManager,
    private val keyboardAppearedSinceLastFocused: MutableState<Boolean>
) {
    operator fun invoke() {
        if (imeIsVisible) {
            keyboardAppearedSinceLastFocused.value = true
            return
        }
        // This check keeps focus in place when the keyboard is hidden before it has shown since
        // focus was gained.
        if (keyboardAppearedSinceLastFocused.value) {
            focusManager.clearFocus()
        }
    }
}
