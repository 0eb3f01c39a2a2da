/*
 * Suspending callable that hands its stored params map, as given, to
 * Repository.dataService.getEstateSelectList.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

class GetEstateSelectList constructor(
    private val params: HashMap<String, Any>
) {

    suspend operator fun invoke() = Repository.dataService.getEstateSelectList(params)

}
