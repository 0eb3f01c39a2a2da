/*
 * Holds a place as province, city and district ids and names, plus coordinates, an adcode and
 * nested child places, serializable and parsed by a Moshi adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BornPlaceData(
    val provinceId: Int = 0,

    val provinceName: String = "",

    val cityId: Int = 0,

    val cityName: String = "",

    val districtId: Int = 0,

    val districtName: String = "",

    val lat: String = "",

    val lng: String = "",

    val adcode: String = "",

    val children: List<BornPlaceData> = arrayListOf()

) : Serializable {

    fun getBornString(): String {
        return StringBuilder().apply {
            // Each non-empty part is appended, and the dash goes before city and district, so an
            // empty province with city "A" and district "B" gives "-A-B".
            if (provinceName.isNotEmpty()) append(provinceName)
            if (cityName.isNotEmpty()) append("-$cityName")
            if (districtName.isNotEmpty()) append("-$districtName")
        }.toString()
    }
}
