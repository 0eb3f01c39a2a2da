/*
 * Waits 100 ms, posts a page-refresh bus event, then finishes the activity two seconds later.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.utils.bus.Bus
import kotlinx.coroutines.delay

suspend fun ClientDetailActivity.refreshThenFinish() {
    delay(100)
    Bus.with("REFRESH_PAGE").post(Unit)
    delay(2000)
    finish()
}
