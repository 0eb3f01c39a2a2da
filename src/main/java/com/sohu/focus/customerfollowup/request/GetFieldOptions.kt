/*
 * Suspending callable that delegates to Repository.dataService.getFieldOptions with no parameters.
 */
package com.sohu.focus.customerfollowup.request

class GetFieldOptions {

    suspend operator fun invoke() = Repository.dataService.getFieldOptions()

}
