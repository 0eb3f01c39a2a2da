/*
 * Suspending callable that delegates to Repository.dataService.getEstateMergeOptions and takes no
 * parameters.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateMergeOptions {

    suspend operator fun invoke() = Repository.dataService.getEstateMergeOptions()

}
