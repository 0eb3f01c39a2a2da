/*
 * Wraps the repository's filtered-client call as a parameterless suspend function returning a
 * nullable Int result, reusing paramsMap on every call.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

class FilteredClientRequest(private val paramsMap: HashMap<String, Any>) : suspend () -> HttpResult<Int?> {
    override suspend operator fun invoke() = Repository.getFilteredClient(paramsMap)
}
