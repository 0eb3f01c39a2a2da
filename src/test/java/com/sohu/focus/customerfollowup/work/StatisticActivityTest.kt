/*
 * Drives a consultant from the workbench to the customer-analysis screen and checks the view model
 * behind it. The distribution header and its tabs must appear, a tap on 意向等级 must switch
 * distributedType, and 近6月 must load six trend points. Each tap waits on screen text or view-model
 * state first, because the loads finish asynchronously.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.utils.EnumUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The consultant's acquisition statistics from the workbench: distribution by type and the trend. */
@RunWith(RobolectricTestRunner::class)
class StatisticActivityTest {

    @Test
    fun theDistributionAndTrendComeFromTheStandIn() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        SignIn.waitFor("the products") { Screen.texts().contains("客户分析") }
        Screen.click("工作台")
        Screen.click("客户分析")
        val statistic = Launch.follow(home) as StatisticActivity
        SignIn.waitFor("the distribution") { Screen.texts().contains("客户总量：4") }
        assertTrue(Screen.texts().containsAll(listOf("客户分布", "客户标记", "意向等级", "获客来源", "获客统计", "近7日", "近30日", "近6月")))

        Screen.click("意向等级")
        // Both conditions are needed: the enum shows the view model took the tab, and the text
        // shows the list redrew with intent levels.
        SignIn.waitFor("the intents") { statistic.vm.distributedType.value == EnumUtils.ClientDistribute.INTENT && Screen.texts().contains("A-强烈") }

        Screen.click("近6月")
        // Six points mean the six-month trend has arrived, and the enum check then confirms which
        // range the view model holds.
        SignIn.waitFor("six months") { statistic.vm.trendData.value?.data?.size == 6 }
        assertEquals(EnumUtils.RankTimeType.TIME_SIX_MONTH, statistic.vm.trendTimeType.value)
    }
}
