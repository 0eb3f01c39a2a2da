package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 将项目工作台权限的相关设置，统一管理到这个 class里面
 */
@JsonClass(generateAdapter = true) //项目配置信息
data class ProjectConfig(
    val inputClient: Boolean = true, //是否开启录入带看还是录入客户的功能
    val recycleClient: Boolean = false, //是否开启客户回收
    val recycleClientDays: Int = 0, //回收客户的天数
    val callClientSuccess: Boolean = false, //号码接通客户是否收回，不开启是否收回：不回收
    val callClientFail: Boolean = false, //外呼无效客户是否收回，不开启是否收回：不回收
    val uploadImage: Boolean = false, //是否开启 上传图片权限
    val autoAssign: Boolean = true, //是否开启 自助 自助分配客户权限
    val canBrokerChangeProcess: Boolean = true, //经纪人是否可以改变带看流程
    val canFollowTypeVisit: Boolean = false,//是否可以选带看，连带录入带看使用
    val inputNoChannelClient: Boolean = true, //录入无渠道客户
    val recycleClueProcess: List<Int> = ArrayList(), //选择要回收客户的流程
    val clientPublicPool: ClientPublicPool = ClientPublicPool(), //公客 回收规则
    val estateAuthDto: EstateAuthDto = EstateAuthDto(),
    val openProspectusShare: Boolean = false, //是否开启行程单
    val showProspectusCreator: Boolean = true, //是否显示行程单创建人联系方式
    val estateProspectusTypeList: List<Int> = ArrayList(), //行程单类型
    val proposition: String = "", //行程单提案
    val brokerContactClientMethod: BrokerContactClientMethod = BrokerContactClientMethod(), // 可联系到客户的方式
    val hangOnNextFollowTimeRequired: Boolean = true,
    val validNextFollowTimeRequired: Boolean = false,
    val invalidNextFollowTimeRequired: Boolean = false,
    val brokerSearchClientScope:BrokerSearchClientScope = BrokerSearchClientScope(),//搜索客户权限范围设置
    val changeJointToClient:Boolean=false,//是否可将联合被带看人转为客户
    val brokerEditClientAddPhone:Boolean=true,// 录入带看场景时，添加号码权限开关
    val addJointClient:Boolean=true,// 录入带看场景时，联合被带看人权限开关
    val deleteJointClient:Boolean=false,// 录入带看场景时，删除联合被带看人权限开关
    val showProject:Boolean=true,//是否展示项目
    val updatePhone:Boolean=false,//是否允许更新号码
    val brokerEditClientName: Boolean = true //录入带看时，编辑客户名称权限开关
    ) : Serializable
