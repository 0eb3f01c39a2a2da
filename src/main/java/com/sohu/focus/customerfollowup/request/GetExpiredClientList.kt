/*
 * Suspending callable that calls Repository.service.getExpiredClientList without arguments.
 */
package com.sohu.focus.customerfollowup.request

class GetExpiredClientList {

    suspend operator fun invoke() = Repository.service.getExpiredClientList()

}
