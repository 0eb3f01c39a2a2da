/*
 * Invoking forwards options unchanged to Repository.service.getClientListForPubPoolV2 and returns
 * its result.
 */
package com.sohu.focus.customerfollowup.request

/**
 * @describe 公共池数据请求
 */
internal class ClientPoolListCall (private val options: Map<String, Any>) {
    suspend operator fun invoke() = Repository.service.getClientListForPubPoolV2(options)
}
