/*
 * Suspending callable that calls Repository.service.getEstateLayoutList with no arguments.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateLayoutList constructor(
) {

    suspend operator fun invoke() = Repository.service.getEstateLayoutList()

}
