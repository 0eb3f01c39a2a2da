/*
 * A city entry for the picker widget that shows cityName as its text; id -1 marks an unset
 * default.
 */
package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.widget.pickerview.PickerView
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CityNode(
        val cityId: Int = -1,
        val cityName: String = ""
) : Serializable, PickerView.PickerItem {

    override val text: String
        get() = cityName

}
