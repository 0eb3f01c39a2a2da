/*
 * Clears focus through the focus manager when the keyboard state reads Closed; any other state
 * leaves focus untouched.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

import com.sohu.focus.customerfollowup.widget.Keyboard

fun clearFocusOnKeyboardClose(
    focusManager: FocusManager,
    isKeyboardOpen: State<Keyboard>
) {
    if (isKeyboardOpen.value == Keyboard.Closed) {
        focusManager.clearFocus()
    }
}
