/*
 * Picks one of four client list requests from searchType and sends the options map. Only type 0
 * changes the request, by adding fixed defaults first.
 */
package com.sohu.focus.customerfollowup.request

/**
 * @describe 客户列表数据请求
 */
internal class ClientListCall (private val searchType: Int,
                               private val options: Map<String, Any>) {
    // searchType: 0 客户列表, 1 按尾号查询, 2 公共池, 其他 公共池按尾号查询
    suspend operator fun invoke() =
        when {
            searchType == 0 -> {
                // The defaults go into a new map, so the caller's options map is never modified.
                val op = mutableMapOf<String, Any>().apply {
                    put("withMark", true)
                    put("withRecycle", false)
                    put("terminal", 2)
                    // Options are added last, so a caller key overrides a default with the same
                    // name. For example, terminal=1 in options replaces the default 2.
                    putAll(options)
                }
                Repository.service.getClientListV2(op)
            }
            searchType == 1 -> Repository.service.getClientListByFinalNumV2(options)
            searchType == 2 -> Repository.service.getClientListForPubPool(options)
            else -> Repository.service.getClientPoolListByFinalNum(options)
        }
}
