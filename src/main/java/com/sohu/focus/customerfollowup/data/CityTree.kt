package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.widget.pickerview.PickerView
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Holds a province with its coordinates, adcode and list of cities. It is Serializable, parsed by
 * Moshi through its own adapter, and shows provinceName as its picker text.
 */
@JsonClass(generateAdapter = true)
data class CityTree(
        val provinceId: Int = -1,
        val provinceName: String = "",
        val lat: String = "",
        val lng: String = "",
        val adcode: String = "",
        val children: List<CityNode> = emptyList()
) : Serializable, PickerView.PickerItem {

    override val text: String
        get() = provinceName
}
