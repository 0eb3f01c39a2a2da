/*
 * A single stateless (Boolean) -> Unit that ignores the checked flag.
 */
package com.sohu.focus.customerfollowup.client.assign

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
