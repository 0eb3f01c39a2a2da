/*
 * Carries one estate detail record decoded from JSON, with building, unit and floor placement,
 * layout counts, area and price figures beside their display strings and type codes, status,
 * images, remarks, and nested subscription, contract and pre-sale records.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated Moshi adapter falls back to these constructor defaults only when a key is missing,
 * so -1.0 marks absent areas and prices and 0 marks absent ids. An explicit JSON null gives null
 * in nullable fields, but in non-null ones such as floorShowRe or locking it makes decoding fail.
 */
@JsonClass(generateAdapter = true)
data class EstateDetail(
    val area: Double? = -1.0,
    val bedroom: Int? = 0,
    val buildingId: Int? = 0,
    //楼栋name
    val buildingName: String? = "",
    val buildupPrice: Double? = -1.0,
    val buildupPriceDesc: String? = "",
    val buildupPriceType: Int? = 0,

    val estateFullName: String? = "",

    val estateStatus: Int? = 0,

    /**
     * 楼栋状态名称，如 待售，认购
     */
    val estateStatusName: String? = "",

    val floorId: Int? = 0,  //楼层id

    val floorName: String? = "",
    val floorTotal: Int? = 0,   //楼栋总层数
    /**房源显示的 楼层 ： 1/14     (当前层/总层数 【楼栋总层数】) */
    val floorShowRe: String = "",
    val id: Long? = 0,
    val imgUrlJson: String? = "",   //json串
    val imgUrlList: List<String>? = emptyList(),
    val interiorArea: Double? = -1.0,//室内面积
    val interiorPrice: Double? = -1.0,//得房单价
    val interiorPriceDesc: String = "",//得房单价字符
    val interiorPriceType: Int? = 0,
    val kitchen: Int? = 0,
    val layoutId: Int? = 0,
    val layoutName: String? = "",
    val layoutStructure: String? = "",
    val livingroom: Int? = 0,
    val name: String? = "",

    val subscriptionList: List<Subscription>? = emptyList(),
    val contractOutlineVoList: List<ContractInfo>? = emptyList(),

    val toilet: Int? = 0,//卫生间
    val totalPrice: Double? = -1.0,
    val totalPriceDesc: String = "",
    val totalPriceType: Int? = 0,
    val type: Int? = 1,
    val typeDesc: String? = "",
    val unitId: Int? = 0,
    val unitName: String? = "",
    var remark: String? = "",

    val remarkInfoList: List<String>? = emptyList(),

    val preSaleRecord: PreControlData? = null,

    val areaRe: String = "",

    //总价
    val totalPriceRe: String = "",

    //单价
    val buildUpPriceRe: String = "",

    //楼盘 id
    val estateId: Long? = 0,

    val locking: Int = 0,

    val activityName: String = "",

    val hasActivity: Boolean = false,


    ): Serializable
