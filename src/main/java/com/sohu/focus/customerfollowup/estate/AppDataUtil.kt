/*
 * Reads and writes three estate display settings in AppData.kv, each stored as its enum's type
 * turned into a string. Each getter compares the stored text with one value's code and otherwise
 * returns the other value, which is also the default passed to decodeString.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle

/**
 * The estate display choices last confirmed in the settings, kept in the app's MMKV store by their
 * server type codes (as text).
 */
object AppDataUtil {

    /**
     * Any stored text other than TWO's type, including a missing key, reads back as ONE.
     */
    var estateColorShowStyle: EstateColorStyle
        get() = if (AppData.kv.decodeString(KEY_COLOR_STYLE, "${EstateColorStyle.ONE.type}") == "${EstateColorStyle.TWO.type}") {
            EstateColorStyle.TWO
        } else {
            EstateColorStyle.ONE
        }
        set(value) {
            AppData.kv.encode(KEY_COLOR_STYLE, "${value.type}")
        }

    /**
     * Only MERGE's code selects MERGE; anything else yields SEPARATE.
     */
    var estateUnitShowStyle: EstateUnitStyle
        get() = if (AppData.kv.decodeString(KEY_UNIT_STYLE, "${EstateUnitStyle.SEPARATE.type}") == "${EstateUnitStyle.MERGE.type}") {
            EstateUnitStyle.MERGE
        } else {
            EstateUnitStyle.SEPARATE
        }
        set(value) {
            AppData.kv.encode(KEY_UNIT_STYLE, "${value.type}")
        }

    /**
     * Only VERTICAL's code selects VERTICAL; a missing or other value gives GRID.
     */
    var estateDefaultShowType: EstateShowType
        get() = if (AppData.kv.decodeString(KEY_SHOW_TYPE, "${EstateShowType.GRID.type}") == "${EstateShowType.VERTICAL.type}") {
            EstateShowType.VERTICAL
        } else {
            EstateShowType.GRID
        }
        set(value) {
            AppData.kv.encode(KEY_SHOW_TYPE, "${value.type}")
        }

    private const val KEY_COLOR_STYLE = "estate_color_show_style"
    private const val KEY_UNIT_STYLE = "estate_unit_show_style"
    private const val KEY_SHOW_TYPE = "estate_default_show_type"
}
