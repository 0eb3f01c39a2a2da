/*
 * Maps a status, given either as its text label or as its numeric id, to a fixed set of singleton
 * schemes of stroke, background and text color resource ids. Five states are held in statusList
 * and can be found by either lookup. Blank and NotSatisfied are returned only by the id lookup.
 */
package com.sohu.focus.customerfollowup.data

import androidx.annotation.ColorRes
import com.sohu.focus.customerfollowup.R.color.color_12C2C1
import com.sohu.focus.customerfollowup.R.color.color_1890FF
import com.sohu.focus.customerfollowup.R.color.color_666666
import com.sohu.focus.customerfollowup.R.color.color_88AADD
import com.sohu.focus.customerfollowup.R.color.color_9999AA
import com.sohu.focus.customerfollowup.R.color.color_D8D8D8
import com.sohu.focus.customerfollowup.R.color.color_DDDDDD
import com.sohu.focus.customerfollowup.R.color.transparent
import com.sohu.focus.customerfollowup.R.color.white

sealed class StatusColor(
    val id: Int,
    val status: String,
    @ColorRes val strokeColor: Int,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
){
    companion object{
        /**
         * Only these five are searched, so the label lookup can never return Blank or
         * NotSatisfied.
         */
        val statusList: List<StatusColor> = listOf(ForSale, SaleControl, Subscribed, Initialed, Signed)

        /**
         * Returns the first entry whose label equals status exactly, or null when none matches,
         * such as an empty or unknown label.
         */
        fun getColor(status: String): StatusColor?{
            statusList.forEach {
                if (it.status == status)
                    return it
            }
            return null
        }

        /**
         * Never returns null: -1 gives Blank, 0 gives NotSatisfied, 1 to 5 give their listed
         * objects, and any other id, for example 9, falls back to Blank.
         */
        fun getColor(id: Int): StatusColor{
            if (id == -1)
                return Blank
            if (id == 0)
                return NotSatisfied
            return statusList.firstOrNull { it.id == id } ?: Blank
        }
    }
    object ForSale: StatusColor(1, "待售", color_D8D8D8, white, color_666666) // 1

    object SaleControl: StatusColor(2, "销控", color_9999AA, color_9999AA, white) // 2

    object Subscribed: StatusColor(3, "认购", color_88AADD, color_88AADD, white) // 3

    object Initialed: StatusColor(4, "草签", color_1890FF, color_1890FF, white) // 4

    object Signed: StatusColor(5, "网签", color_12C2C1, color_12C2C1, white) // 5

    object Blank: StatusColor(-1, "空白", transparent, transparent, transparent)  // -1

    object NotSatisfied: StatusColor(0, "不满足筛选条件", color_DDDDDD, color_DDDDDD, white)
}
