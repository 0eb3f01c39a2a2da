/*
 * Invoking sends params as given to Repository.statisticService.getClientMarkData and returns its
 * result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * @describe 个人统计-客户标签接口请求
 */
internal class ClientMarkDataCall (private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientMarkData(params)
}
