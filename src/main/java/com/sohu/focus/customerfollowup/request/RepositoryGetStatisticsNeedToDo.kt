/*
 * Takes no arguments and uses Repository.service, not statisticService, and the returned bean may
 * be null.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getStatisticsNeedToDo(): ResponseResult<StatisticsNeedToDoBean?> = Repository.service.getStatisticsNeedToDo()
