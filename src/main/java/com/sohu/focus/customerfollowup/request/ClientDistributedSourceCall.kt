/*
 * Wraps a single suspend call that passes the params map unchanged to
 * Repository.statisticService.getClientDistributedSource and returns its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * @describe 个人统计-客户来源接口请求
 */
internal class ClientDistributedSourceCall (private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientDistributedSource(params)
}
