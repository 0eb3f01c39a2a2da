/*
 * Posts the value 1 to Bus under the key SWITCH_TO_LIST.
 */
package com.sohu.focus.customerfollowup.homepage

import com.sohu.focus.customerfollowup.utils.bus.Bus

internal suspend fun postSwitchToList1() =
    Bus.with("SWITCH_TO_LIST").post(1)
