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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 19 from the app's start on a phone-sized screen: the consultant's 客户 tab opens 我的分组 with its
 * grid of groups at a height; 编辑 offers the consultant's own group for renaming.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class GroupDialogTest {

    @Test
    fun theGroupsShowAndTheOwnGroupCanBeRenamed() {
        SignIn.asPhone(ClientsTesting.CONSULTANT)
        ClientsTesting.ask { Repository.addGroup(OptionsGroup(name = "高意向", optionGroupJson = OptionsGroupJson(marks = "3"))) }
        Launch.app()
        Screen.click("客户")
        SignIn.waitFor("the client tab") { Screen.texts().contains("张先生") }

        Screen.click("分组")
        SignIn.waitFor("the groups") { Screen.texts().containsAll(listOf("我的分组", "全部", "高意向")) }
        val grid = ClientsTesting.find<View>(R.id.group_grid_view)
        assertTrue("the grid is ${grid.height} px high", grid.height > 0)

        Screen.click("编辑")
        Screen.click("高意向")
        SignIn.waitFor("the name dialog") { Screen.texts().any { it.startsWith("自定义分组名称") } }
    }
}
