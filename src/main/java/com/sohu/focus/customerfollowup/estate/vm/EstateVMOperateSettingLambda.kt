/*
 * Callback that applies a settings change: it updates the color style with a full reload as the
 * success step, then updates the unit style with a filter clear and map reload.
 */
package com.sohu.focus.customerfollowup.estate.vm

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.ShowLockData

class EstateVMOperateSettingLambda(private val vm: EstateVM) :
    ((EstateColorStyle?, EstateUnitStyle?, ShowLockData?, EstateShowType) -> Unit) {
    override fun invoke(
        estateStyle: EstateColorStyle?,
        unitStyle: EstateUnitStyle?,
        showLock: ShowLockData?,
        estateShowType: EstateShowType
    ) {
        // A null style falls back to the current shared style; the !! below throws if that is also
        // null.
        val colorStyle = estateStyle ?: AppData.estateColorStyle.value
        vm.updateColorStyle(
            colorStyle!!.type,
            showLock,
            estateShowType.type,
            EstateVMOperateSettingReload(vm)
        )
        // The unit style update is skipped when unitStyle is null.
        unitStyle?.run {
            vm.updateUnitStyle(type, EstateVMOperateSettingClearMap(vm))
        }
    }
}
