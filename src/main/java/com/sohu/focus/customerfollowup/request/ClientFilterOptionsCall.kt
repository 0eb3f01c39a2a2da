/*
 * Invoking forwards the isPool flag to Repository.service.getClientFilterOptions and returns its
 * result.
 */
package com.sohu.focus.customerfollowup.request

/**
 * @describe 获取客户列表筛选条件选项接口请求
 */
internal class ClientFilterOptionsCall (private val isPool: Boolean) {
    suspend operator fun invoke() = Repository.service.getClientFilterOptions(isPool)
}
