package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Description: 详情二级列表
 */
@JsonClass(generateAdapter = true)
data class RankItem(
    val name: String = "",    //跟进人或者渠道名称
    val showValue: String = "",   //显示的值 加百分号
    val value: Int = 0
) : Serializable
