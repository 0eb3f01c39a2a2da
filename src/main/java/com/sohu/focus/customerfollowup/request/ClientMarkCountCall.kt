/*
 * Invoking forwards options unchanged to Repository.service.getClientMarkCount and returns its
 * result.
 */
package com.sohu.focus.customerfollowup.request

/**
 * @describe 获取客户名单列表标签统计数据接口请求
 */
internal class ClientMarkCountCall (private val options: Map<String, Any>) {
    suspend operator fun invoke() = Repository.service.getClientMarkCount(options)
}
