/*
 * Drives the consultant's client tab from app start under Robolectric at a fixed phone size, using
 * the shared helpers. SignIn picks the account and polls conditions, Launch starts and rebuilds
 * the app, and Screen taps labels and reads every visible text. Groups a test needs are added
 * through Repository before Launch.app, so they already exist when 我的分组 loads. The last test
 * rebuilds the activity with each of three sheets open. After each rebuild it checks that the
 * sheet is gone and that the client list can be reached again.
 */
package com.sohu.focus.customerfollowup.client.list

import android.view.View
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * Job 19 from the app's start on a phone-sized screen: the consultant's 客户 tab opens 我的分组 with its
 * grid of groups at a height; 编辑 offers the consultant's own group for renaming. Its 筛选 sheet narrows the list
 * by what is ticked in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class GroupDialogTest {

    @Test
    fun theGroupsShowAndTheOwnGroupCanBeRenamed() {
        SignIn.asPhone(ClientsTesting.CONSULTANT)
        // The group is stored before the app starts, so the 分组 screen finds it in its first load.
        ClientsTesting.ask { Repository.addGroup(OptionsGroup(name = "高意向", optionGroupJson = OptionsGroupJson(marks = "3"))) }
        Launch.app()
        Screen.click("客户")
        SignIn.waitFor("the client tab") { Screen.texts().contains("张先生") }

        Screen.click("分组")
        // Waits for the heading, the 全部 entry and the added group together, so a half-loaded list
        // keeps the wait going.
        SignIn.waitFor("the groups") { Screen.texts().containsAll(listOf("我的分组", "全部", "高意向")) }
        val grid = ClientsTesting.find<View>(R.id.group_grid_view)
        // A grid that lays out at zero height would still hold its texts. Only the measured height
        // shows it takes room on the phone-sized screen set by the class's Config.
        assertTrue("the grid is ${grid.height} px high", grid.height > 0)

        // 编辑 switches the list into editing, so the next tap on the group opens its name dialog
        // instead of its clients.
        Screen.click("编辑")
        Screen.click("高意向")
        // Matched by prefix, so whatever follows the dialog's title text doesn't matter.
        SignIn.waitFor("the name dialog") { Screen.texts().any { it.startsWith("自定义分组名称") } }
    }

    @Test
    fun theFilterSheetNarrowsTheClientsByTagsAndTheTimeTheyCameIn() {
        SignIn.asPhone(ClientsTesting.CONSULTANT)
        Launch.app()
        Screen.click("客户")
        SignIn.waitFor("the client tab") { Screen.texts().containsAll(listOf("张先生", "李女士")) }

        // 客户标签: a tag of 置业目的 (张先生's) and one of 关注点; 获客时间: 2025.02.01 to 2025.03.03 (not 李女士's 03.05).
        Screen.click("筛选")
        Screen.click("改善型")
        Screen.click("学区")
        Screen.click("获客时间")
        Screen.click("自定义")
        // The custom range is picked through the pool screen's date helper, with both ends given
        // as LocalDate.
        PoolScreen.pickRange(LocalDate.of(2025, 2, 1), LocalDate.of(2025, 3, 3))
        Screen.click("确定")
        // All three checks must hold at once: 张先生 kept, and both other clients dropped by the tags
        // and the range.
        SignIn.waitFor("张先生 alone") { Screen.texts().let { "张先生" in it && "李女士" !in it && "周先生" !in it } }
    }

    @Test
    fun aTurnWithTheGroupAndFilterSheetsOpenClosesThemAndKeepsTheClientTab() {
        SignIn.asPhone(ClientsTesting.CONSULTANT)
        ClientsTesting.ask { Repository.addGroup(OptionsGroup(name = "重点客户", optionGroupJson = OptionsGroupJson(marks = "3"))) }
        // Kept in a var because each rebuild returns a new activity, and the next rebuild must be
        // given that newest one.
        var home = Launch.app()
        Screen.click("客户")
        SignIn.waitFor("the client tab") { Screen.texts().contains("张先生") }

        // 我的分组 with the name dialog of the own group over it
        Screen.click("分组")
        Screen.click("编辑")
        Screen.click("重点客户")
        SignIn.waitFor("the name dialog") { Screen.texts().any { it.startsWith("自定义分组名称") } }
        // On the rebuilt activity the 客户 tab is chosen again before its texts are read.
        home = Launch.recreate(home)
        Screen.click("客户")
        SignIn.waitFor("the client tab again") { Screen.texts().contains("张先生") }
        // The message is the full text list, so a failure shows what was still on screen.
        assertFalse(Screen.texts().toString(), Screen.texts().any { it == "我的分组" || it.startsWith("自定义分组名称") })

        // 我的分组's 新建分组 sheet
        Screen.click("分组")
        Screen.click("新建分组")
        SignIn.waitFor("the group's conditions") { Screen.texts().contains("获客时间") }
        home = Launch.recreate(home)
        Screen.click("客户")
        SignIn.waitFor("the client tab again") { Screen.texts().contains("张先生") }
        assertFalse(Screen.texts().toString(), Screen.texts().any { it == "我的分组" || it == "获客时间" })

        // the 筛选 sheet
        Screen.click("筛选")
        SignIn.waitFor("the filter sheet") { Screen.texts().contains("重置") }
        // The returned activity isn't kept because no further rebuild follows.
        Launch.recreate(home)
        Screen.click("客户")
        SignIn.waitFor("the client tab again") { Screen.texts().contains("张先生") }
        assertFalse(Screen.texts().toString(), Screen.texts().contains("重置"))
    }
}
