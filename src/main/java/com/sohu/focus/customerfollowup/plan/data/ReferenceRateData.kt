package com.sohu.focus.customerfollowup.plan.data

/**
 * 参考利率
 * @property rateName 利率名称
 * @property rateType 利率类型
 * @property rateValue 利率值
 */
data class ReferenceRateData(
    val rateName: String = "",
    val rateType: Int = 0,
    val rateValue: Double = 0.0
)
