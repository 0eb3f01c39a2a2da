package com.sohu.focus.customerfollowup.request

import java.util.HashMap

/**
 * 获取用户回访列表
 */
suspend fun getVisitClientListRequest(
    pageNo: Int,
    pageSize: Int,
    visitId: Long?,
    searchType: Int,
    searchKey: String
): Any {
    val map = HashMap<String, Any?>()
    map["pageNo"] = pageNo
    map["pageSize"] = pageSize
    // visitId is only sent when present.
    visitId?.let {
        map["visitId"] = it
    }
    // searchType 0 searches by keyword and 1 by final digits; any other value sends topThree and
    // finalNum, which are set only for empty or exactly 7-character keys.
    if (searchType == 0) {
        map["keyWord"] = searchKey
        return Repository.service.getVisitClientListByKeyword(map)
    } else if (searchType == 1) {
        map["finalNum"] = searchKey
        return Repository.service.getVisitClientListByFinalNum(map)
    } else {
        // 7 位输入拆成前三位和后四位
        if (searchKey.isEmpty()) {
            map["topThree"] = ""
            map["finalNum"] = ""
        } else if (searchKey.length == 7) {
            // For "1234567", topThree is "123" and finalNum is "4567".
            map["topThree"] = searchKey.substring(0..2)
            map["finalNum"] = searchKey.substring(3..6)
        }
        return Repository.service.getVisitClientListByFinalNum(map)
    }
}
