/*
 * Wraps one suspending call to statisticService.getBuildingSuitNum, passing the caller's params
 * map unchanged.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

internal class BuildingSuitNumRequest(private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getBuildingSuitNum(params)
}
