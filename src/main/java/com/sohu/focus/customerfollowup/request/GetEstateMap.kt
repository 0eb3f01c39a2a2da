/*
 * Suspending callable that passes its stored map body to Repository.service.getEstateMap.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateMap constructor(
    private val body: Map<String, Any>
) {

    suspend operator fun invoke() = Repository.service.getEstateMap(body)

}
