package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 关系人
 */
@JsonClass(generateAdapter = true)
data class RelatedClient(
    val id: Int? = null,
    val projectId: Int? = null,
    //关系人id
    val fromClientId: Int? = null,
    //被关联的客户id
    val toClientId: Int? = null,
    //名称
    var name: String = "",
    //卡号
    var cardNum: String? = "",
    //全部卡号
    var allCardNum: String? = "",
    //电话
    var telephone: String? = "",
    //关系备注
    var relationRemark: String = "",
    //1男 2女
    var gender: Int? = null,
    //性别
    var genderName: String = "",
    //是否可以看到客户详情
    var canSeeDetail: Boolean = true,
    val createTime: String? = null,
    val updateTime: String? = null,
    //当前关联客户状态
    val process: Int? = null,
    val processName: String? = "",
    //经纪人
    val brokerName: String? = "",
    val brokerId: Int? = null
) : Serializable {

    /**
     * Returns a copy with cardNum replaced by allCardNum; this instance is left unchanged.
     */
    fun syncCardNum() : RelatedClient{
        return copy(cardNum = allCardNum)
    }

    fun transformToDetail(): RelatedSelectClientDetail {

        // The local genderName is rebuilt from gender and shadows the stored genderName property,
        // so the detail never uses the stored text; any gender other than 1 or 2, including null,
        // gives an empty name.
        val genderName = if (gender == 1) "男" else if (gender == 2) "女" else ""

        // Null ids become -1 and null strings become empty, so the detail always gets non-null
        // values; the id comes from toClientId, not fromClientId.
        return RelatedSelectClientDetail(
            id = toClientId?:-1,
            projectId = projectId?:-1,
            name = name,
            cardNum = cardNum?:"",
            allCardNum = allCardNum?:"",
            gender = gender,
            genderName = genderName,
            telephone = telephone?:"",
            processName = processName?:"",
            brokerName = brokerName?:""
        )
    }
}
