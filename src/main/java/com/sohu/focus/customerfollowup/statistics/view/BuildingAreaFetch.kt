/*
 * Suspending wrapper that passes the caller's query map to Repository's building area call.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

internal suspend fun fetchBuildingArea(hashMap: HashMap<String, Any>) = Repository.getBuildingArea(hashMap)
