/*
 * Requests the type table using the view model's current filter map.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

internal suspend fun requestTypeTable(vm: HouseSourceVM) = Repository.getTypeTable(vm.filterMap)
