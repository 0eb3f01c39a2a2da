/*
 * Keeps a focus flag in step with the field's focus events, and clears the keyboard-seen flag each
 * time focus is gained.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * 输入框焦点变更后的状态同步动作，重新获得焦点时重置键盘出现标记。
 */
class FocusChangeAction(
    private val isFocused: MutableState<Boolean>,
    private val keyboardAppearedSinceLastFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // Events that repeat the current focus state are skipped, so a repeated focused event does
        // not clear a keyboard flag set after focus was gained.
        if (isFocused.value != it.isFocused) {
            isFocused.value = it.isFocused
            if (isFocused.value) {
                keyboardAppearedSinceLastFocused.value = false
            }
        }
    }
}
