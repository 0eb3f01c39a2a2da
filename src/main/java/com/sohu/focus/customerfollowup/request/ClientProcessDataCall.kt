/*
 * Invoking sends params as given to Repository.statisticService.getClientProcessData and returns
 * its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * @describe 个人统计-客户数据请求
 */
internal class ClientProcessDataCall (private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientProcessData(params)
}
