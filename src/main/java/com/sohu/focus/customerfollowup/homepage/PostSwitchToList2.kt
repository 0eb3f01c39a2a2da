/*
 * Posts the value 2 to Bus under the key SWITCH_TO_LIST.
 */
package com.sohu.focus.customerfollowup.homepage

import com.sohu.focus.customerfollowup.utils.bus.Bus

internal suspend fun postSwitchToList2() =
    Bus.with("SWITCH_TO_LIST").post(2)
