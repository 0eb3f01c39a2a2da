package com.sohu.focus.customerfollowup.statistics

import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 房源分析 from the 工作台 on a phone's screen: its 筛选 sheet offers the project's areas and buildings (and only
 * the layouts houses have), and a building picked under 房源位置 narrows the counts to its houses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class HouseSourceAnalysisTest {

    private fun sheet() = Screen.texts(Screen.roots().last())

    @Test
    fun theGaragePickedUnderTheLocationCountsItsParkingSpaces() {
        SignIn.asPhone("13800000002")
        val home = Launch.app()
        SignIn.waitFor("the products") { Screen.texts().contains("房源分析") }
        Screen.click("工作台")
        Screen.click("房源分析")
        Launch.follow(home)
        SignIn.waitFor("the analysis") { Screen.texts().contains("符合条件房源：11套") }

        Screen.click("筛选")
        SignIn.waitFor("the sheet") { sheet().contains("地下车库") }
        assertTrue(sheet().toString(), sheet().containsAll(listOf("一期", "3号楼", "5号楼", "二期", "地下车库")))
        assertFalse(sheet().toString(), sheet().contains("一区") || sheet().contains(""))
        Screen.click("地下车库")
        // the side label scrolls the sheet to the layouts: the parking spaces have none, so no blank choice
        Screen.click("户型结构")
        SignIn.waitFor("the layouts") { sheet().contains("两室一厅一卫") }
        assertFalse(sheet().toString(), sheet().contains(""))
        Screen.click("确定")

        // the count and the 楼栋分析 / 产品类型 tables of the garage alone
        SignIn.waitFor("the garage's figures") {
            Screen.texts().let { it.containsAll(listOf("筛选(1)", "符合条件房源：2套", "地下车库", "车位")) && !it.contains("3号楼") }
        }
    }

    @Test
    fun aTurnWithTheSortOrTheFilterSheetOpenClosesItAndKeepsTheAnalysis() {
        SignIn.asPhone("13800000002")
        val home = Launch.app()
        SignIn.waitFor("the products") { Screen.texts().contains("房源分析") }
        Screen.click("工作台")
        Screen.click("房源分析")
        var analysis = Launch.follow(home)
        SignIn.waitFor("the analysis") { Screen.texts().contains("符合条件房源：11套") }

        Screen.click("按套数倒序排名")
        SignIn.waitFor("the sort sheet") { sheet().contains("按金额顺序排名") }
        analysis = Launch.recreate(analysis)
        SignIn.waitFor("the analysis again") { Screen.texts().contains("符合条件房源：11套") }
        assertFalse(Screen.texts().toString(), Screen.texts().contains("按金额顺序排名"))

        Screen.click("筛选")
        SignIn.waitFor("the filter sheet") { sheet().contains("请筛选房源") }
        Launch.recreate(analysis)
        SignIn.waitFor("the analysis again") { Screen.texts().contains("符合条件房源：11套") }
        assertFalse(Screen.texts().toString(), Screen.texts().contains("请筛选房源"))
    }
}
