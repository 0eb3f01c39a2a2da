package com.sohu.focus.customerfollowup.client.manager.group

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.manager.list.AssignTwoClientListActivity
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Job 31: the managers' client groups. On the manager's home shell the 客户 tab lists the project's
 * groups with their client counts; tapping one opens its clients.
 */
// The screens' flat layouts stack every view in one column: a tall screen leaves their lists room.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ManagerClientGroupFragmentTest {

    @Test
    fun aManagerOpensAGroupFromTheClientTab() {
        SignIn.asPhone("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val home = Launch.start(Intent(app, ManagerActivity::class.java))
        PoolScreen.click("客户")
        SignIn.waitFor("the groups") { PoolScreen.framed().contains("无效客户") }
        assertTrue(PoolScreen.texts().toString(), PoolScreen.texts().containsAll(listOf("全部", "无效客户", "4")))

        PoolScreen.click("无效客户")
        val opened = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == AssignTwoClientListActivity::class.java.name }
        val group = Launch.start(opened)
        assertEquals(AssignTwoClientListActivity::class.java, group.javaClass)
        SignIn.waitFor("the group's clients") { PoolScreen.framed().contains("无效客户 (4人)") }
    }

    @Test
    fun theGroupsShowTheirCountsAndOneAll() {
        SignIn.asPhone("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        Launch.start(Intent(app, ManagerActivity::class.java))
        PoolScreen.click("客户")
        // Each group's row, its count before its name: one 全部 of the project's 7 clients outside the pool, then
        // 无效客户 with 4 of them.
        val rows = listOf("7", "全部", "4", "无效客户")
        SignIn.waitFor("the groups with their counts") { java.util.Collections.indexOfSubList(PoolScreen.framed(), rows) >= 0 }
    }
}
