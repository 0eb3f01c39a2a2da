package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * 客户过滤因素
 */
@JsonClass(generateAdapter = true)
data class ClientFilterFactors(
    /**
     * 厂商
     */
    val channelsChoiceVos: List<ChannelFactor> = emptyList(),
    /**
     * 意向状态
     */
    val intents: List<IntentFactor> = emptyList(),
    /**
     * 过程状态
     */
    val processes: List<ProcessFactor> = emptyList(),
    /**
     * 意向产品
     */
    val productEnums: List<ProductFactor> = emptyList(),

    /*标记分组列表*/
    val tagGroupDtos: List<TagGroup> = emptyList(),

    /*线索归属列表*/
    val belongChannelEnums: List<BelongChannel> = emptyList(),
    /*客户等级*/
    val intentLevelEnums: List<IntentLevel> = emptyList(),
    /*客户等级是否在APP端展示*/
    val intentLevelShow: Boolean = false
) : Serializable
