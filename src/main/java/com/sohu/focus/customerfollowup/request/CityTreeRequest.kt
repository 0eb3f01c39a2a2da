/*
 * Calls dataService.getCityTree with no arguments each time it is invoked.
 */
package com.sohu.focus.customerfollowup.request

internal class CityTreeRequest {
    suspend operator fun invoke() = Repository.dataService.getCityTree()
}
