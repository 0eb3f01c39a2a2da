/*
 * Forwards a confirmed style choice to SelectEstateStyleDialog.onConfirm, gated by
 * AppData.allowUpdateColorStyle.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.ShowLockData

class ConfirmStyleCallback(
    private val dialog: SelectEstateStyleDialog
) : (EstateColorStyle?, EstateUnitStyle?, ShowLockData?, EstateShowType) -> Unit {
    override fun invoke(
        colorStyle: EstateColorStyle?,
        unitStyle: EstateUnitStyle?,
        lockData: ShowLockData?,
        showStyle: EstateShowType
    ) {
        // Only an exact true passes colour style and lock data through; a false or null flag
        // counts as not allowed.
        if (AppData.allowUpdateColorStyle.value == true) {
            dialog.onConfirm(colorStyle, unitStyle, lockData, showStyle)
        } else {
            // Unit style and show type are always forwarded, but colour style and lock data become
            // null.
            dialog.onConfirm(null, unitStyle, null, showStyle)
        }
    }
}
