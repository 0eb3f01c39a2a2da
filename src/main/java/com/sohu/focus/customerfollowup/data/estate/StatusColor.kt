/*
 * Maps a unit's sale-status id or status text to the stroke, background and text color resources
 * used to draw it, under one of two color styles. Style ONE finds the matching entry in the
 * detailed statusList. Style TWO collapses every status into Sale or Sold: consultants see only id
 * 1 (or its text) as Sale, while other roles also count ids 2 and 6 as Sale. The overloads without
 * a style argument read AppData.estateColorStyle and throw if it holds no value.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R

sealed class StatusColor(
    val id: Int = -1,
    val status: String = "",
    val strokeColor: Int = R.color.transparent,
    val backgroundColor: Int = R.color.transparent,
    val textColor: Int = R.color.transparent
) {

    /**
     * Not in statusList, so getColor never returns it; asking for id -2 in style ONE yields Blank.
     */
    object PreControlSelect : StatusColor(-2, "预销控选中", R.color.color_134AED, R.color.white, R.color.color_134AED)

    object Blank : StatusColor(-1, "空白", R.color.transparent, R.color.transparent, R.color.transparent)

    object NotSatisfied : StatusColor(0, "不满足筛选条件", R.color.color_DDDDDD, R.color.color_DDDDDD, R.color.white)

    object ForSale : StatusColor(1, "待售", R.color.color_D8D8D8, R.color.white, R.color.color_666666)

    object SaleControl : StatusColor(2, "销控", R.color.color_9999AA, R.color.color_9999AA, R.color.white)

    object Subscribed : StatusColor(3, "认购", R.color.color_FFA433, R.color.color_FFA433, R.color.white)

    object Initialed : StatusColor(4, "草签", R.color.color_1890FF, R.color.color_1890FF, R.color.white)

    object Signed : StatusColor(5, "网签", R.color.color_12C2C1, R.color.color_12C2C1, R.color.white)

    object PreControl : StatusColor(6, "预销控", R.color.color_66ccff, R.color.color_66ccff, R.color.white)

    object Sold : StatusColor(1001, "已售", R.color.color_ff4433, R.color.color_ff4433, R.color.white)

    object Sale : StatusColor(1002, "未售", R.color.color_D8D8D8, R.color.white, R.color.color_666666)

    companion object {
        /**
         * The getter builds a new list on each access; Blank, NotSatisfied, Sold and Sale are left
         * out, so style ONE lookups can never match them.
         */
        val statusList: List<StatusColor> get() = listOf(ForSale, PreControl, SaleControl, Subscribed, Initialed, Signed)

        val simpleStatusList: List<StatusColor> get() = listOf(Sale, Sold)

        fun getColor(id: Int): StatusColor {
            return getColor(id, AppData.estateColorStyle.value!!)
        }

        /**
         * Returns null only in style ONE for text that is not in statusList; style TWO always
         * answers, so any unknown text becomes Sold.
         */
        fun getColor(status: String): StatusColor? {
            return when (AppData.estateColorStyle.value!!) {
                EstateColorStyle.ONE -> statusList.firstOrNull { it.status == status }
                EstateColorStyle.TWO -> {
                    return if (AppData.roleIsConsultant) {
                        if (status == "待售") Sale else Sold
                    } else {
                        when (status) {
                            "待售", "销控", "预销控" -> Sale
                            else -> Sold
                        }
                    }
                }
            }
        }

        /**
         * Ids -1 and 0 are resolved before the style is read, so they stay Blank and NotSatisfied
         * in both styles; id 6 gives PreControl in style ONE, Sold for a consultant in style TWO
         * and Sale for other roles, while id 1001 in style ONE falls back to Blank.
         */
        fun getColor(id: Int, style: EstateColorStyle): StatusColor {
            return when (id) {
                -1 -> Blank
                0 -> NotSatisfied
                else -> {
                    when (style) {
                        EstateColorStyle.ONE -> statusList.firstOrNull { it.id == id } ?: Blank
                        EstateColorStyle.TWO -> {
                            return if (AppData.roleIsConsultant) {
                                if (id == 1) Sale else Sold
                            } else {
                                return when (id) {
                                    1, 2, 6 -> Sale
                                    else -> Sold
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
