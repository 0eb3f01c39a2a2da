/*
 * Fetches the status table using the view model's current filterMap.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

suspend fun HouseSourceVM.statusTableRequest() = Repository.getStatusTable(filterMap)
