/*
 * Suspending callable that delegates to Repository.dataService.getEstateStyle with no parameters.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateStyle constructor() {

    suspend operator fun invoke() = Repository.dataService.getEstateStyle()

}
