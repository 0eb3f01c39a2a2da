package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

/**
 * 查询可见人列表的返回结果
 */

@JsonClass(generateAdapter = true)
data class ScopeVo(
    /**
     * 人员列表
     */
    val personnelVoList: List<PersonnelVo> = listOf(),

    /**
     * 所属团队Id。
     */
    val teamId: Long = -1,

    /**
     * 所属团队名称。
     */
    val teamName : String = "",

    /**
     * 是否有二层团队的标识，0-false 无  TeamId的接口调用，
     * 1-true 有
     */
    val secondTeam: Boolean = false
)
