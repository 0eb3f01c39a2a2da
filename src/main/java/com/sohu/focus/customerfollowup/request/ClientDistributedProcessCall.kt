/*
 * Wraps a single suspend call that passes the params map unchanged to
 * Repository.statisticService.getClientDistributedProcess and returns its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * @describe 个人统计-客户进度分布接口请求
 */
internal class ClientDistributedProcessCall (private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getClientDistributedProcess(params)
}
