/*
 * Holds one client record as read from JSON by a Moshi-generated adapter, and is Serializable so a
 * whole record can be passed along intact. Nearly every field has a default, so missing JSON keys
 * fall back to zeros, empty strings or empty lists. itemType is excluded from JSON and always
 * keeps its default unless set in code. The two transform methods turn the record into request
 * bodies for adding or editing a client, converting blank values to null and reducing
 * linked-client lists to what each entry's syncCardNum returns.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 客户信息
 */
@JsonClass(generateAdapter = true)
data class ClientDetail(
        /** 是否可联系客户 */
        var canContactClient: Boolean = true,

        /** 年龄 */
        var age: Int? = null,
        /** 置业顾问Id */
        val agentId: Int = 0,
        /** 头像 */
        var avatar: String = "",
        /** 出生地Id */
        var bornPlaceId: Int = 0,
        /** 出生地 */
        var bornPlace: BornPlaceData? = null,
        /** 出生地 */
        var bornPlaceString: String = "",
        /** 经纪人编号 */
        val brokerId: Int = 0,
        /** 经纪人名称 */
        val brokerName: String = "",
        /** 经纪人团队 */
        val brokerTeamId: Int = 0,
        /** 经纪人团队名称 */
        val brokerTeamName: String = "",
        /** 销售团队 */
        val teamId: Int = 0,
        val teamName: String = "",
        /** 经纪人时间 */
        val brokerTime: String = "",
        /** 通话记录列表 */
        val callList: List<CallListData> = ArrayList(),
        /** 默认卡号 */
        var cardNum: String = "",
        /** 渠道Id */
        var channel: Int = 0,
        /** 渠道名称 */
        var channelName: String = "",
        /** 渠道来源 */
        val channelSource: Int = 0,
        /** 置业顾问列表 */
        val clientAgents: List<ClientAgentData> = emptyList(),
        /** 创建时间 */
        val createTime: String = "",
        /** 公客过保时间 */
        val expireStr: String = "",
        /** 公客到期时间 */
        val completeExpireStr: String = "",
        /** 最近一次跟进内容 */
        val followContent: String = "",
        /** 跟进记录列表 */
        val followList: List<FollowListData> = ArrayList(),
        /** 性别 */
        var gender: Int = 1,
        /** 性别名称 */
        var genderName: String = "",
        /** 客户编号 */
        var id: Int = 0,
        /** 意向 */
        var intent: Int = 0,
        /** 意向名称 */
        val intentName: String = "",
        /** 意向简写名称 */
        val intentShortName: String = "",
        /** 职业 */
        var job: String = "",
        /** 银行卡号 */
        var bankCard: String = "",
        var bankName : String = "",
        /** 联卡客户列表 */
        val jointClientListVos: MutableList<JointClientData> = ArrayList(),
        /** 是否小于一天 */
        val lessOneDay: Boolean = false,
        /** 常住地 */
        var livingPlace: String = "",
        /** 客户分类 */
        var mark: Int = 0,
        /** 客户分类名称 */
        val markName: String = "",
        /** 名称 */
        var name: String = "",
        /** 是否需要打电话给客户 */
        val needCallClient: Boolean = false,
        /** 打电话给客户是否成功 */
        val needCallClientSuccess: Boolean = false,
        /** 是否需要上传图片 */
        val needUploadImage: Boolean = false,
        /** 下次跟进时间 */
        val nextFollowTime: String = "",
        /** 合作人电话过碰时编号 */
        var preTelList: MutableList<String> = ArrayList(),
        /** 合作人电话 */
        val preTelephone: String = "",
        /** 阶段 */
        var process: Int = 1,
        /** 阶段名称 */
        val processName: String = "",
        /** 客户来源项目Id */
        val projectId: Int = 0,
        /** 公客回收次数 */
        val recycleNum: Int = 0,
        /** 公客回收状态 */
        val recycleStatus: Int = 0,
        /** 公客回收时间 */
        val recycleTime: String = "",
        /** 备注 */
        var remark: String = "",
        /** 渠道来源 */
        val source: Int = 0,
        /** 渠道类型 */
        val sourceAction: Int = 0,
        /** 渠道类型 */
        val sourceActionName: String = "",
        /** 渠道来源 */
        val sourceName: String = "",
        /** 标签组列表 */
        val tagGroups: List<TagGroup> = emptyList(),
        /** 标签列表 */
        val tags: List<String> = emptyList(),
        /** 电话 */
        var telephone: String = "",
        /** 客户类型 */
        val type: Int = 1,
        /** 电话类型 */
        val telType: Int = 1,
        /** 客户到访次数 */
        val visitNums: Int = 0,
        /** 标签Id */
        var tagIds: List<Int> = emptyList(),
        /** 新添加的标签列表 */
        var newTagsDtoList: List<AddTagData> = ArrayList(),
        /** 自定义标签列表 */
        var clientFieldRoList: List<CustomTagData> = ArrayList(),
        /** 上次跟进内容 */
        var trace: String = "",
        /** 上次跟进时间 */
        var traceTime: String = "",
        /** 下次跟进时间 */
        var followTime: String = "",
        /** 记录改变的置业顾问 */
        var agentData: String = "",
        /** 是否选中 */
        var isSelected: Boolean = false,
        /** 所属查询状态 */
        val belongQueryStatus: Int? = 0,
        /** 所属查询描述 */
        val belongQueryDescription: String? = "",
        /** 意向星级文本 */
        val intentLevelShortName: String? = "",
        /** 意向客户分数 */
        val intentScoreRe: String? = "",
        /** 意向文案 */
        val intentCopywriting: String? = "",
        /** 关联客户的列表 */
        val relatedClientVos: MutableList<RelatedClient> = ArrayList(),
        /** 是否可选 */
        val canChoose: Boolean = true,
        /** 是否超过关联上限 */
        val overRelated: Boolean = false,
        /** 自定义字段列表 */
        val customFields: List<CustomField> = emptyList(),

        /** 列表条目类型，不参与序列化 */
        @Json(ignore = true)
        val itemType: Int = -100,
        /** 到访记录id */
        val visitId: Long = -1L,
        /** 到访类型 */
        val visitType: Int = -1,
        /** 到访类型 */
        val visitTypeName: String = "",
        /** 到访时间 */
        val visitTime: String = "",
        /** 到访来源名称 */
        val visitSourceName: String = "",

        /** 客户全部卡号信息 */
        var allCardNum: String = "",
        var clientReport: Boolean = false
) : Serializable {

    /**
     * 转化成添加客户的请求实体
     */
    fun transformAdd(): ClientInfoForAdd {
        // ifEmpty turns an empty telephone into null, so the add request carries null instead of
        // "". Any non-empty value, even whitespace, passes through unchanged.
        val phoneNum = telephone.ifEmpty { null }
        // The add request takes the single cardNum field, while transformEdit reads allCardNum
        // instead. Editing one of these fields does not affect the other request.
        val cardNum = cardNum.ifEmpty { null }
        val portrait = avatar.ifEmpty { null }
        // Each joint client is mapped through syncCardNum in list order, so an empty list gives an
        // empty list. The related clients on the next line are handled the same way.
        val jointCardNums = jointClientListVos.map { it.syncCardNum() }
        val relatedCardNums = relatedClientVos.map { it.syncCardNum() }
        // The first four arguments are positional and must stay in the order ClientInfoForAdd
        // declares them. preTelList is passed as the same mutable list reference, so later changes
        // to it here are visible through the request. Strings such as remark and createTime are
        // passed as-is, even when empty.
        return ClientInfoForAdd(
                name, phoneNum, preTelList, cardNum, gender = gender, avatar = portrait,
                source = source, sourceAction = sourceAction, channel = channel, remark = remark, tagIds = tagIds,
                newTagsDtoList = newTagsDtoList, clientFieldRoList = clientFieldRoList, mark = mark, process = process,
                intent = intent, brokerId = brokerId, brokerTime = brokerTime,
                createTime = createTime, jointClientList = jointCardNums, relatedClientRelations = relatedCardNums
        )
    }

    /**
     * 转化成修改客户的请求实体
     */
    fun transformEdit(): ClientInfoForEdit {
        // This applies the same empty-to-null rule for telephone and avatar as transformAdd does.
        val phoneNum = telephone.ifEmpty { null }
        // The edit request sends allCardNum, not cardNum. When allCardNum is empty the card number
        // goes out as null, whatever cardNum holds.
        val cardNum = allCardNum.ifEmpty { null }
        val portrait = avatar.ifEmpty { null }
        // An empty livingPlace becomes null, the same way telephone and avatar do.
        val livingPlaceStr = livingPlace.ifEmpty { null }
        // A bornPlaceId of 0, its default, counts as unset and becomes null, while any other value
        // such as 12 is sent as 12. This local shadows the bornPlace property, which is a
        // BornPlaceData, for the rest of the function, so that object is never sent here.
        val bornPlace = if (bornPlaceId == 0) null else bornPlaceId
        val jointCardNums = jointClientListVos.map { it.syncCardNum() }
        val relatedCardNums = relatedClientVos.map { it.syncCardNum() }
        // id through livingPlaceStr are positional and must match ClientInfoForEdit's parameter
        // order. age may be null and is passed through unchanged. bankCard and bankName are sent
        // even when empty, because unlike the other strings they are not converted to null. Fields
        // such as source, channel, mark and process, which transformAdd sends, are not part of the
        // edit request.
        return ClientInfoForEdit(
                id, name, phoneNum, preTelList, cardNum, gender, portrait, age, job, livingPlaceStr, bornPlaceId = bornPlace,
                tagIds = tagIds, newTagsDtoList = newTagsDtoList, clientFieldRoList = clientFieldRoList,
                jointClientList = jointCardNums,
                relatedClientRelations = relatedCardNums,
                bankCard = this.bankCard,
                bankName = this.bankName
        )
    }
}
