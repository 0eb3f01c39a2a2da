/*
 * Pointer-input block that hides the software keyboard whenever a press begins on the element. A
 * null controller makes presses do nothing, and detectTapGestures keeps suspending to handle
 * gestures until it is cancelled.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class TapToHideKeyboard(
    private val keyboardController: SoftwareKeyboardController?
) : suspend PointerInputScope.() -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onPress = { keyboardController?.hide() })
    }
}
