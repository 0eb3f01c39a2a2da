/*
 * Invoking sends params as given to Repository.statisticService.getClientTotalNum and returns its
 * result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * @describe 个人统计-客户总量接口请求
 */
internal class ClientTotalNumCall (private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientTotalNum(params)
}
