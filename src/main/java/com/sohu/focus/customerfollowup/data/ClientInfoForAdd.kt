/*
 * Holds the data sent when adding a client as one record that Moshi turns to and from JSON and
 * that can also travel as a Java Serializable. Every field except clientFieldRoList is read-only
 * after construction.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * preTeleList is the only field without a default, so callers must always pass it, and JSON
 * missing it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ClientInfoForAdd(
    val name:String = "",
    val telephone: String?=null,
    val preTeleList: List<String>,
    val cardNum: String?=null,
    val uniqueCardNum: String?=null,
    val gender: Int =-1, // 0 男1 女-1未知
    val avatar: String?=null,
    val source: Int? =null,
    val sourceAction: Int? =null,
    val channel: Int?=null,
    val remark: String?=null,
    val tagIds: List<Int>?=null,//已存在的标签
    val newTagsDtoList: List<AddTagData>?=null,//新增
    var clientFieldRoList: List<CustomTagData>?=null,//自定义字段（选填）
    val mark: Int = -1,   //客户的分类标记  0招募1拓客2转销售  0 招募客户客户经理 1拓客客户广告 2转销售客户臻选
    val process: Int = -1,
    val intent: Int?=null,
    val brokerId: Int?=null,
    val brokerTime: String?=null,
    val recycleTime: String?=null,
    val excelIndex: Int?=null,// 	在Excel文件中的索引
    val traceId: Int?=null,
    val content: String? = null,
    val createTime: String?=null,
    val jointClientList: List<JointClientData>?=null,//联合跟进人集合
    val relatedClientRelations: List<RelatedClient>?=null,//关联客户集合
):Serializable
