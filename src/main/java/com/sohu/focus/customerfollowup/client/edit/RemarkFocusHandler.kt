/*
 * Focus listener for the remark field. Each time the field gains focus, it asks the
 * bring-into-view requester to scroll it into sight, launching that call in the given coroutine
 * scope.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemarkFocusHandler(
    private val scope: CoroutineScope,
    private val relocation: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            // bringIntoView is a suspend function, so it cannot run directly inside this
            // non-suspending callback.
            scope.launch {
                relocation.bringIntoView()
            }
        }
    }
}
