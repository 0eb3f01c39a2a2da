/*
 * Wraps one suspending call to statisticService.getBuildingTable, forwarding the given params map
 * as is.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

internal class BuildingTableRequest(private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getBuildingTable(params)
}
