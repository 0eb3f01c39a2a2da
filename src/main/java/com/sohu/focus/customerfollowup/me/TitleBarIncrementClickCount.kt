/*
 * Click callback that raises the title-bar click count state by one.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.runtime.MutableState

private class TitleBarIncrementClickCount(
    private val clickCount: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Writing the state lets Compose readers observe the new count.
        clickCount.value++
    }
}
