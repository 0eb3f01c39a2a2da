/*
 * Does nothing when invoked; a single shared instance for passing a required no-argument callback.
 */
package com.sohu.focus.customerfollowup.client.manager.list

internal object BatchErrorEmptyCallback : kotlin.Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
    }
}
