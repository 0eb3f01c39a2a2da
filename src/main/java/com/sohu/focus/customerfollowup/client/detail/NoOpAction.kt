/*
 * Shared function object that does nothing, usable wherever a () -> Unit is required.
 */
package com.sohu.focus.customerfollowup.client.detail

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
