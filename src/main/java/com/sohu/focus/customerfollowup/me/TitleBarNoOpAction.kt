/*
 * Singleton callback that does nothing when invoked, used as an empty action.
 */
package com.sohu.focus.customerfollowup.me

private object TitleBarNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
