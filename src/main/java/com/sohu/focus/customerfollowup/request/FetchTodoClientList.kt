/*
 * Builds a query map for the to-do client list and lets searchType pick the request: 0 sends
 * keyWord, 1 sends finalNum, and any other value sends topThree with finalNum.
 */
package com.sohu.focus.customerfollowup.request

suspend fun fetchTodoClientList(
    clientType: Int,
    pageNo: Int,
    pageSize: Int,
    startDate: String?,
    endDate: String?,
    searchType: Int,
    searchKey: String
) = with(HashMap<String, Any>()) {
    this["clientType"] = clientType
    this["pageNo"] = pageNo
    this["pageSize"] = pageSize
    // Null or empty dates are left out of the map instead of being sent blank.
    if (!startDate.isNullOrEmpty()) this["startDate"] = startDate
    if (!endDate.isNullOrEmpty()) this["endDate"] = endDate
    when (searchType) {
        0 -> {
            this["keyWord"] = searchKey
            Repository.service.getTodoClientListByKeyword(this)
        }

        1 -> {
            this["finalNum"] = searchKey
            Repository.service.getTodoClientListByFinalNum(this)
        }

        else -> {
            // An empty key sends both fields blank, while other lengths besides 7 add neither key,
            // leaving only paging, type and dates.
            if (searchKey.isEmpty()) {
                this["topThree"] = ""
                this["finalNum"] = ""
            } else if (searchKey.length == 7) {
                // a 7-character key splits into its first three and last four characters
                this["topThree"] = searchKey.substring(0..2)
                this["finalNum"] = searchKey.substring(3..6)
            }
            Repository.service.getTodoClientListByFinalNum(this)
        }
    }
}
