package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 报备扫码用户信息
 */
@JsonClass(generateAdapter = true)
data class ReportScanModel  constructor(
    val reportId: Int = -1, // 报备Id
    val type: Int = 0, // 有效类型(0:未知1:有效报备2:无效报备3:报备未处理)
    val projectId: Int = 0, // 项目id
    val clientId: Int = 0, // 客户id
    val name: String = "", // 客户姓名
    val telephone: String = "", // 客户电话
    val uniqueTel: String = "", // 系统分配电话(400, 100, len(400)=13)
    val agentId: Int = 0, // 经纪人id
    val agentName: String = "", // 经纪人姓名
    val agentTelephone: String = "", // 经纪人电话
    val companyId: Int = 0, // 经纪人所在公司id
    val companyName: String = "", // 经纪人所在公司名称
    val agentTypeId: Int = 0, // 报备经纪人身份类型id
    val agentTypeName: String = "", // 报备经纪人身份类型名称
    val validTime: String = "", // 有效判定时间
    val createTime: String = "", // 报备创建时间=报备时间
    val brokerId: Int = 0, // 置业顾问ID
    val brokerName: String = "", // 置业顾问名字
    val brokerTelephone: String = "", // 置业顾问联系电话
    val validTypes: List<ValidType> = emptyList(), // 其他有效类型

    val validType: Int = 0, // 有效类型
    val reportStatus: Int = 0, // (0未处理 1 有效 2 无效)
    val visitInvalidReasons: List<ReasonEnum> = emptyList(), // 无效原因列表

    val typeName: String = "", // type对应的文本
) : Serializable
