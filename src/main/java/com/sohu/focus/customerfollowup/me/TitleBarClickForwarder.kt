/*
 * Click callback that simply delegates to the supplied title-click handler.
 */
package com.sohu.focus.customerfollowup.me

private class TitleBarClickForwarder(
    private val onTitleClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTitleClick()
    }
}
