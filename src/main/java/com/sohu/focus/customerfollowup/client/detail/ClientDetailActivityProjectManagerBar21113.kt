/*
 * Releases the shared click guard by setting canClick back to true.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.MutableState

internal class ClientDetailActivityProjectManagerBar21113(
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        canClick.value = true
    }
}
