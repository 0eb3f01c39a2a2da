/*
 * A no-op failure callback that ignores both the reason and the body.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

internal object IgnoreDepositDetailFailure : (reason: String, body: String) -> Unit {
    override fun invoke(reason: String, body: String) {
    }
}
