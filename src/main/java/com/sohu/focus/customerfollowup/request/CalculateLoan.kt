/*
 * Passes the loan calculation wrapper unchanged to the data service's calculateLoan call,
 * suspending until it returns.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.plan.data.CalculateWrapperData

suspend fun calculateLoan(data: CalculateWrapperData) =
    Repository.dataService.calculateLoan(data)
