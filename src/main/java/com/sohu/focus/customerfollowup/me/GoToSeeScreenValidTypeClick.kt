/*
 * Click handler that, when invoked, sets the shared validType state to 1.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.MutableState

internal class GoToSeeScreenValidTypeClick(private val validType: MutableState<Int>) :
    () -> Unit {
    override fun invoke() {
        validType.value = 1
    }
}
