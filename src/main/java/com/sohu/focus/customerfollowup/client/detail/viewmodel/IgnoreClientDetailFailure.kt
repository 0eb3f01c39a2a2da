/*
 * A no-op failure callback that ignores both the reason and the code.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

internal object IgnoreClientDetailFailure : (reason: String, code: Int) -> Unit {
    override fun invoke(reason: String, code: Int) {
    }
}
