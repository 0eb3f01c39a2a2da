/*
 * Clears focus from the current Compose element when the keyboard state reads Closed, and leaves
 * focus as it is for any other state.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import com.sohu.focus.customerfollowup.widget.Keyboard

/** 键盘收起时清除焦点 */
fun clearFocusOnKeyboardClosed(focusManager: FocusManager, isKeyboardOpen: State<Keyboard>) {
    if (keyboardStateOf(isKeyboardOpen) == Keyboard.Closed) {
        focusManager.clearFocus()
    }
}

fun keyboardStateOf(isKeyboardOpen: State<Keyboard>) = isKeyboardOpen.value
