/*
 * Loads the building suite count for a HouseSourceVM by passing RetryHelper the request built from
 * the given map and the four outcome handlers.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.utils.RetryHelper

suspend
fun HouseSourceVM.fetchBuildingSuitNum(hashMap: HashMap<String, Any>) {

    RetryHelper().recursionRetry(
        buildingSuitNumRequest(hashMap),
        buildingSuitNumSuccess(),
        buildingSuitNumFailure(),
        buildingSuitNumError(),
        buildingSuitNumRetry()
    )

}
