/*
 * A shared two-string callback that ignores both values when invoked.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

object NoOpStringPairCallback : (String, String) -> Unit {
    override fun invoke(reason: String, responseBody: String) {}
}
