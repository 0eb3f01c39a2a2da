/*
 * Suspending wrapper that returns Repository's box layout names result unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

internal suspend fun fetchBoxLayoutNames() = Repository.getBoxLayoutNames()
