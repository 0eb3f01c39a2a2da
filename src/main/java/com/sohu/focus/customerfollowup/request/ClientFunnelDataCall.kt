/*
 * Invoking sends the params map as given to Repository.statisticService.getClientFunnelData and
 * returns its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * @describe 个人统计-客户漏斗接口请求
 */
internal class ClientFunnelDataCall (private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientFunnelData(params)
}
