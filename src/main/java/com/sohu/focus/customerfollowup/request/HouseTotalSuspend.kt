/*
 * Suspends while passing the params map unchanged to Repository.statisticService.getHouseTotal and
 * returning its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

suspend fun houseTotalSuspend(params: HashMap<String, Any>) = Repository.statisticService.getHouseTotal(params)
