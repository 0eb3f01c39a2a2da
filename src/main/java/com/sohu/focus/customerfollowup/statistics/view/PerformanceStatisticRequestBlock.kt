package com.sohu.focus.customerfollowup.statistics.view

import java.util.HashMap

// 不追加额外的请求参数
internal val PerformanceStatisticRequest: (HashMap<String, Any>) -> Unit = {
}
