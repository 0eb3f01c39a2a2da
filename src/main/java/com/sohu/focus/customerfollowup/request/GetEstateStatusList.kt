/*
 * Suspending callable that calls Repository.service.getEstateStatusList without arguments.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateStatusList {

    suspend operator fun invoke() = Repository.service.getEstateStatusList()

}
