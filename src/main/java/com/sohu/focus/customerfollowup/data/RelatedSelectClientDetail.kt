package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this class's adapter at compile time, so every field needs a default. A default
 * is used when the key is absent from the JSON. An explicit JSON null for a non-null field such as
 * name or telephone fails parsing instead of falling back. Only age, gender, bornPlace and the
 * belongQuery and intent text fields accept null. Serializable lets an instance travel in an
 * Intent or Bundle. That only works if every nested type (BornPlaceData, CallListData,
 * ClientAgentData, FollowListData, JointClientData, TagGroup, AddTagData, RelatedClient) is
 * Serializable too, or writing it throws NotSerializableException. The var fields such as
 * isSelected, agentData and name are changed in place by the client. Because this is a data class
 * they count in equals and hashCode, so changing one changes the object's identity in sets, map
 * keys and list diffing.
 */
@JsonClass(generateAdapter = true)
data class RelatedSelectClientDetail(
    //是否可以跟进
    var canContactClient: Boolean = true,
    //age
    var age: Int? = null,
    //agentId
    val agentId: Int = 0,
    //头像
    var avatar: String = "",
    //籍贯id
    var bornPlaceId: Int = 0,
    //籍贯
    var bornPlace: BornPlaceData? = null,
    //籍贯名字
    var bornPlaceString: String = "",
    //经销商id
    val brokerId: Int = 0,
    //经销商名称
    val brokerName: String = "",
    //组id
    val brokerTeamId: Int = 0,
    //组名字
    val brokerTeamName: String = "",
    //经销商分组id
    val teamId: Int = 0,
    //经销商分组name
    val teamName: String = "",
    //带看时间
    val brokerTime: String = "",
    //通话 list
    val callList: List<CallListData> = arrayListOf(),
    //银行卡号
    var cardNum: String = "",
    //相关客户 银行卡号
    var allCardNum: String = "",
    //员工授权 渠道id
    var channel: Int = 0,
    //渠道名称
    var channelName: String = "",
    //渠道标识（1 为 h5 渠道，2 为其他渠道）
    val channelSource: Int = 0,
    //渠道经纪人
    val clientAgents: List<ClientAgentData> = listOf(),
    //创建时间
    val createTime: String = "",
    //到期时间
    val expireStr: String = "",
    //完成时间
    val completeExpireStr: String = "",
    //跟进内容
    val followContent: String = "",
    //跟进list
    val followList: List<FollowListData> = arrayListOf(),
    //性别
    var gender: Int? = null,
    //性别转换
    var genderName: String = "",
    //权益ID
    var id: Int = 0,
    //跟进结果id
    var intent: Int = 0,
    //跟进结果名称
    val intentName: String = "",
    //意向度 （无意向、B、C、D）
    val intentShortName: String = "",
    //工作
    var job: String = "",
    //卡名
    var bankCard: String = "",
    //卡名
    var bankName: String = "",
    //合并客户或者关联客户list
    val jointClientListVos: MutableList<JointClientData> = arrayListOf(),
    //小于一天
    val lessOneDay: Boolean = false,
    //居住地
    var livingPlace: String = "",
    //标记
    var mark: Int = 0,
    //标记
    val markName: String = "",
    //名字
    var name: String = "",
    //是否需要再次打电话给客户
    val needCallClient: Boolean = false,
    //是否再次打电话给客户成功
    val needCallClientSuccess: Boolean = false,
    //是否上传图片
    val needUploadImage: Boolean = false,
    //下次带跟进时间
    val nextFollowTime: String = "",
    //是否新建客户的相关客户的电话list
    var preTelList: MutableList<String> = arrayListOf(),
    //是否新建客户的相关客户的电话
    val preTelephone: String = "",
    //1:今日新增客户 （电话、拜访、预约、带看）3: 面要客，4：无意向 （无效）状态3 和 4 显示为无效
    var process: Int = 1,
    //1:今日新增客户 （电话、拜访、预约、带看）3: 面要客，4：无意向 （无效）
    val processName: String = "",
    //项目id
    val projectId: Int = 0,
    //今日剩余时间
    val recycleNum: Int = 0,
    //多久之后踢入公海
    val recycleStatus: Int = 0,
    //多久前踢入公海
    val recycleTime: String = "",
    //备注
    var remark: String = "",
    //渠道来源（0-全民经纪人，1-经纪人）
    val source: Int = 0,
    //1: 更新,2:删除,3:查看,4:复制分享链接
    val sourceAction: Int = 0,
    //事件名称
    val sourceActionName: String = "",
    //来源
    val sourceName: String = "",
    //标签
    val tagGroups: List<TagGroup> = listOf(),
    //标签数据，以#分割
    val tags: List<String> = listOf(),
    //电话
    var telephone: String = "",
    //是否付过钱 ，1付款了 0没有付款 该字段只在系统权益使用
    val type: Int = 1,
    //到访次数
    val visitNums: Int = 0,
    //标签id
    var tagIds: List<Int> = listOf(),
    //新标签
    var newTagsDtoList: List<AddTagData> = arrayListOf(),
    //trace
    var trace: String = "",
    //traceTime
    var traceTime: String = "",
    //上次跟进时间
    var followTime: String = "",
    //选中的经济人 展示的数据
    var agentData: String = "",
    //选中的经济人
    var isSelected: Boolean = false,
    //0代表成功，1代表所属项目错误，2代表当前状态不在【待接单】或【待联系】状态
    val belongQueryStatus: Int? = 0,
    //描述
    val belongQueryDescription: String? = "",
    //意向等级
    val intentLevelShortName: String? = "",
    val intentScoreRe: String? = "",
    val intentCopywriting: String? = "",
    //关联客户
    val relatedClientVos: MutableList<RelatedClient> = arrayListOf(),
    //禁选
    val canChoose: Boolean = true,
    //自己添加的 已关联
    val overRelated: Boolean = false
) : Serializable {
}
