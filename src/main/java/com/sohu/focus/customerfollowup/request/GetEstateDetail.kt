/*
 * Suspending callable that forwards the stored id to Repository.service.getEstateDetail.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateDetail constructor(
    private val id: Long
) {

    suspend operator fun invoke() = Repository.service.getEstateDetail(id)

}
