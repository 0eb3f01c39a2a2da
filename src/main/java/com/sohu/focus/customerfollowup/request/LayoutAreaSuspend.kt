/*
 * Suspends while passing the params map unchanged to Repository.statisticService.getLayoutArea and
 * returning its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

suspend fun layoutAreaSuspend(params: HashMap<String, Any>) = Repository.statisticService.getLayoutArea(params)
