/*
 * Suspending callable that forwards its stored params map to
 * Repository.statisticService.getFollowAnalysis, so the caller must build the map beforehand.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

class GetFollowAnalysis constructor(
    private val params: HashMap<String, Any>
) {

    suspend operator fun invoke() = Repository.statisticService.getFollowAnalysis(params)

}
