/*
 * Focus-change callback that scrolls its attached content into view each time that content gains
 * focus.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class SuggestionFocusHandler(private val scope: CoroutineScope, private val relocation: BringIntoViewRequester) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if(focusState.isFocused){
            // bringIntoView suspends, so it runs in a coroutine launched on the given scope. A
            // focus loss does nothing.
            scope.launch {
                relocation.bringIntoView()
            }
        }
    }

}
