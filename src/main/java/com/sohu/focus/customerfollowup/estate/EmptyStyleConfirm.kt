/*
 * A shared callback with the same four-argument signature as the style confirm callbacks, for
 * places that need a confirm handler but where confirming should do nothing.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.ShowLockData

/**
 * 空样式确认回调
 */
object EmptyStyleConfirm : (EstateColorStyle?, EstateUnitStyle?, ShowLockData?, EstateShowType) -> Unit {
    override fun invoke(
        colorStyle: EstateColorStyle?,
        unitStyle: EstateUnitStyle?,
        lockData: ShowLockData?,
        showType: EstateShowType
    ) {
        // 空实现，不做任何操作
    }
}
