/*
 * Fetches structure area data for a filter map supplied by the caller, with no tie to the view
 * model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

suspend fun structureAreaRequest(filterMap: HashMap<String, Any>) =
    Repository.getStructureArea(filterMap)
