/*
 * A string callback that ignores its argument and does nothing.
 */
package com.sohu.focus.customerfollowup.client.manager.list

internal object SetPopCallback : (String) -> Unit {
    override fun invoke(value: String) {
        return
    }
}
