/*
 * Runs the manager's client-group screens under Robolectric on a tall screen. The 客户 tab is opened
 * and read through PoolScreen, whose framed() gives the texts in order. Activities the screen
 * starts don't run on their own. The tests pull them from the shadow activity's started-activity
 * queue and start them with Launch.start. For a result, the tests hand the editor's result code
 * and intent back to the home activity with receiveResult. The rotation test rebuilds the home
 * activity with the new-group sheets open and checks that they don't come back.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.manager.list.AssignTwoClientListActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Typing
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Job 31: the managers' client groups. On the manager's home shell the 客户 tab lists the project's
 * groups with their client counts; tapping one opens its clients; a group renamed in its editor shows its new name.
 */
// The screens' flat layouts stack every view in one column: a tall screen leaves their lists room.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ManagerClientGroupFragmentTest {

    @Test
    fun aManagerOpensAGroupFromTheClientTab() {
        SignIn.asPhone("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ManagerActivity is started by an explicit intent rather than through Launch.app.
        val home = Launch.start(Intent(app, ManagerActivity::class.java))
        PoolScreen.click("客户")
        SignIn.waitFor("the groups") { PoolScreen.framed().contains("无效客户") }
        // "4" is the count shown on the 无效客户 row.
        assertTrue(PoolScreen.texts().toString(), PoolScreen.texts().containsAll(listOf("全部", "无效客户", "4")))

        PoolScreen.click("无效客户")
        // Takes started intents one by one until one targets AssignTwoClientListActivity, skipping
        // any other starts in the queue. Once the queue is empty, nextStartedActivity gives null,
        // which ends the sequence, and first then throws NoSuchElementException.
        val opened = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == AssignTwoClientListActivity::class.java.name }
        val group = Launch.start(opened)
        assertEquals(AssignTwoClientListActivity::class.java, group.javaClass)
        // The list's title repeats the group's name with the same count of 4 that the row showed.
        SignIn.waitFor("the group's clients") { PoolScreen.framed().contains("无效客户 (4人)") }
    }

    @Test
    fun theGroupsShowTheirCountsAndOneAll() {
        SignIn.asPhone("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        Launch.start(Intent(app, ManagerActivity::class.java))
        PoolScreen.click("客户")
        // Each group's row, its name and its count: one 全部 of the project's 7 clients outside the pool, then
        // 无效客户 with 4 of them.
        val rows = listOf("全部", "7", "›", "无效客户", "4")
        // indexOfSubList needs the five texts as one unbroken run in framed order. For example, a
        // group listed between 全部 and 无效客户 yields -1, and the wait goes on.
        SignIn.waitFor("the groups with their counts") { java.util.Collections.indexOfSubList(PoolScreen.framed(), rows) >= 0 }
    }

    @Test
    fun aRenamedGroupShowsInTheListOnReturn() {
        SignIn.asPhone("13800000002")
        // A group with no conditions is stored before launch, so the first load of the 客户 tab
        // lists it.
        runBlocking { Repository.addGroup(OptionsGroup(type = 2, name = "高意向", optionGroupJson = OptionsGroupJson.fromMap(mapOf()))) }
        // For this account Launch.app opens ManagerActivity, and the cast relies on that.
        val home = Launch.app() as ManagerActivity
        PoolScreen.click("客户")
        SignIn.waitFor("the groups") { PoolScreen.framed().contains("高意向") }

        // 分组设置, then the group's 编辑
        Screen.tap(home.findViewById<View>(R.id.group_setting)!!)
        PoolScreen.framed()
        val rows = home.findViewById<ViewGroup>(R.id.recyclerView)!!.getChildAt(0) as ViewGroup // GroupView holds the RecyclerView
        // Searches the RecyclerView's rows for the one whose group_name reads 高意向 and takes that
        // row's iv_edit. first throws if no such row is shown.
        val edit = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.group_name)?.text == "高意向" }.findViewById<View>(R.id.iv_edit)!!
        Screen.tap(edit)
        // The request is kept so that its intent can be matched when the editor's result is
        // delivered below.
        val request = shadowOf(home).nextStartedActivityForResult
        val opened = Launch.start(request.intent) as EditGroupActivity

        // 筛选条件 opens its sheet; a turn of the phone closes it and keeps the editor
        Screen.click("筛选条件")
        // While the sheet is open, 筛选条件 shows twice, once on the editor and once on the sheet. The
        // count falling back to 1 after the rebuild means the sheet has closed.
        SignIn.waitFor("the conditions") { PoolScreen.texts().count { it == "筛选条件" } == 2 }
        // From here on, the rebuilt editor is used, since opened is the destroyed instance.
        val editor = Launch.recreate(opened) as EditGroupActivity
        SignIn.waitFor("the editor") { PoolScreen.texts().count { it == "筛选条件" } == 1 }

        Screen.click("分组名称")
        // Replaces the field's current text 高意向 with the new name.
        Typing.into("高意向", "重点客户")
        Screen.click("确定")
        Screen.click("保存")
        // The editor must finish first, so its result code and intent are set before they are read
        // and handed back to home.
        SignIn.waitFor("saving") { editor.isFinishing }
        Launch.close(editor)
        // Delivering the result to home is what makes the list reload and show the new name.
        shadowOf(home).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        SignIn.waitFor("the renamed group") { PoolScreen.framed().contains("重点客户") }
    }

    @Test
    fun aTurnWithTheNewGroupSheetsOpenClosesThemAndKeepsTheGroups() {
        SignIn.asPhone("13800000002")
        var home = Launch.app()
        PoolScreen.click("客户")
        SignIn.waitFor("the groups") { PoolScreen.framed().contains("无效客户") }

        // 新建分组: the conditions, then the name asked after 确定
        Screen.tap(home.findViewById<View>(R.id.add_group)!!)
        SignIn.waitFor("the conditions") { PoolScreen.texts().contains("筛选条件") }
        home = Launch.recreate(home)
        PoolScreen.click("客户")
        SignIn.waitFor("the groups again") { PoolScreen.framed().contains("无效客户") }
        assertFalse(PoolScreen.texts().toString(), PoolScreen.texts().contains("筛选条件"))

        Screen.tap(home.findViewById<View>(R.id.add_group)!!)
        SignIn.waitFor("the conditions") { PoolScreen.texts().contains("筛选条件") }
        // Confirming the conditions leads on to the name dialog, which the second rebuild then has
        // open.
        PoolScreen.click("确定")
        SignIn.waitFor("the name dialog") { PoolScreen.texts().any { it.startsWith("自定义分组名称") } }
        // The returned activity isn't kept because no further rebuild follows.
        Launch.recreate(home)
        PoolScreen.click("客户")
        SignIn.waitFor("the groups again") { PoolScreen.framed().contains("无效客户") }
        assertFalse(PoolScreen.texts().toString(), PoolScreen.texts().any { it.startsWith("自定义分组名称") })
    }
}
