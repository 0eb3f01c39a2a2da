/*
 * Sets the shared log-share flag to true so that Compose UI reading it recomposes.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.MutableState

internal class ShowLogShareAction(
    private val showLogShare: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showLogShare.value = true
    }
}
