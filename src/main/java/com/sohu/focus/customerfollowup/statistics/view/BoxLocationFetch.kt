/*
 * Suspending wrapper that returns Repository's box location result unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

internal suspend fun fetchBoxLocation() = Repository.getBoxLocation()
