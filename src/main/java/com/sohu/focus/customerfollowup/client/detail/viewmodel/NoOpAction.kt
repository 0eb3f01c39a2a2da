/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
