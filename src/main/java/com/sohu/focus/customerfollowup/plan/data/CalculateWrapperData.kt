/*
 * Holds an optional list of CalculateData, readable by Moshi and storable through Java
 * serialization.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CalculateWrapperData(
        val prospectusCalculationRoList: List<CalculateData>? = null
) : Serializable
