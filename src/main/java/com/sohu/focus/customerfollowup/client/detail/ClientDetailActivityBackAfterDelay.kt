/*
 * Waits two seconds in the calling coroutine, then runs the activity's back handling.
 */
package com.sohu.focus.customerfollowup.client.detail

import kotlinx.coroutines.delay

suspend fun ClientDetailActivity.backAfterDelay() {
    delay(2000)
    onBackPressed()
}
