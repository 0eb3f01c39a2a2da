/*
 * Success callback for the performance statistic: when the payload is null it posts a
 * default-constructed PerformanceStatisticData, so this path never gives observers null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceStatisticData
import com.sohu.focus.kernel.request.HttpResult

/**
 * 业绩统计请求成功处理，数据为空时使用默认数据
 */
class PerformanceStatisticSuccessHandler(private val vm: HouseSourceVM) :
    (HttpResult.Success<PerformanceStatisticData>) -> Unit {
    override fun invoke(result: HttpResult.Success<PerformanceStatisticData>) {
        vm.performanceStatisticData.postValue(result.data ?: PerformanceStatisticData())
    }
}
