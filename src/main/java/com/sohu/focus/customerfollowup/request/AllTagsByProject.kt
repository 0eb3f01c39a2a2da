/*
 * Picks the tag lookup by whether a client id is given, and both lookups send canUseProduct as 1;
 * a non-null id goes to the edit-client call.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.data.TagGroup

/**
 * 通过客户id 获取客户对应的播单拥有的，所有的客户标签列表
 * @param clientId 客户id，为空时按新增客户获取
 */
suspend fun allTagsByProject(clientId: Int?): Response<List<TagGroup>> {
    return if (clientId == null) {
        Repository.service.allTagsByAddClient(canUseProduct = 1)
    } else {
        Repository.service.allTagsByEditClient(clientId = clientId, canUseProduct = 1)
    }
}
