package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

// { increase(闭环数): 增加闭环数总量
// follow(已跟进): 已跟进(包含已闭环)
// unfollow(待跟进):待跟进 }
@JsonClass(generateAdapter = true)
data class IncreaseData(
        val follow:Int = 0,
        val increase:Int = 0,
        val unfollow:Int = 0
)
