package com.sohu.focus.customerfollowup.request

/**
 * 房源分析-房源总数
 */
suspend fun houseSourceTotalSuspend() = Repository.statisticService.getHouseSourceTotal()
