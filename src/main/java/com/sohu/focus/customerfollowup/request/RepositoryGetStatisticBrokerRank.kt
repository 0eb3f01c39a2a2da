/*
 * Passes params to statisticService, and the broker rank list inside the ResponseResult may be
 * null.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getStatisticBrokerRank(params: HashMap<String, Any>?): ResponseResult<MutableList<EveryBrokerRankBean>?> =
    Repository.statisticService.getStatisticBrokerRank(params)
