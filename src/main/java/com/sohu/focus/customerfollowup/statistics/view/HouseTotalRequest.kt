/*
 * Fetches the house total from Repository, reading vm.filterMap at each call rather than at
 * construction.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

class HouseTotalRequest(private val vm: HouseSourceVM) {
    suspend operator fun invoke() = Repository.getHouseTotal(vm.filterMap)
}
