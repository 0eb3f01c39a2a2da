/*
 * Coroutine body that clears Compose focus when the keyboard state reads Closed. It checks the
 * state once on each invocation and does nothing while the keyboard is open.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.sohu.focus.customerfollowup.widget.Keyboard
import kotlinx.coroutines.CoroutineScope

private class ClearFocusWhenKeyboardClosed(
    private val focusManager: FocusManager,
    private val isKeyboardOpen: State<Keyboard>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.apply {
            if (isKeyboardOpen.value == Keyboard.Closed) {
                focusManager.clearFocus()
            }
        }
    }
}
