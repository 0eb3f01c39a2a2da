/*
 * Collects the dialog's inner Compose states into one onConfirm call, then dismisses the dialog.
 * Colour style and show type are sent as they are, while unit style and lock data may be sent as
 * null.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.ShowLockData

class MainConfirmAction(
    private val onConfirm: (EstateColorStyle?, EstateUnitStyle?, ShowLockData?, EstateShowType) -> Unit,
    private val dialog: SelectEstateStyleDialog,
    private val innerColorStyleState: MutableState<EstateColorStyle>,
    private val innerUnitStyleState: MutableState<EstateUnitStyle>,
    private val saleControlShowLockState: MutableState<Boolean?>,
    private val preControlShowLockState: MutableState<Boolean?>,
    private val innerShowTypeState: MutableState<EstateShowType>
) : () -> Unit {
    override fun invoke() {
        onConfirm(
            innerColorStyleState.value,
            if (innerUnitStyleState.value == dialog.unitStyle) {
                // 户型样式未改变时不更新样式
                null
            } else {
                innerUnitStyleState.value
            },
            if (AppData.roleIsProjectManager) {
                ShowLockData(saleControlShowLockState.value!!, preControlShowLockState.value!!)
            } else {
                null
            },
            innerShowTypeState.value
        )
        // Dismissal follows onConfirm, so if onConfirm throws, the dialog stays open.
        dialog.dismiss()
    }
}
