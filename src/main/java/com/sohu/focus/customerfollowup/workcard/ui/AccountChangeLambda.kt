/*
 * Writes each text it is called with into the held Compose state, replacing the previous value.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.compose.runtime.MutableState

internal class AccountChangeLambda(private val account: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        account.value = text
    }
}
