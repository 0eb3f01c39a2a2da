/*
 * Suspends on AppData.getProjectConfig() and discards its result, so it must be called from a
 * coroutine.
 */
package com.sohu.focus.customerfollowup.plan

import com.sohu.focus.customerfollowup.AppData

internal suspend fun bottomButtonAction() {
    AppData.getProjectConfig()
}
