/*
 * Signs in with an account that has no project chosen, so the app opens on RoleSelectActivity, and
 * waits for the project rows to load. A valid role row switches the project at the backend, which
 * shows in AppData.user's project and role ids, and starts that role's home activity exactly once.
 * A role of an expired project only shows its notice and changes nothing.
 */
package com.sohu.focus.customerfollowup.me

import android.widget.TextView
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.main.SalesManagerActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Choosing a project and role: from the start when none is chosen yet, and from the home page. */
@RunWith(RobolectricTestRunner::class)
class RoleSelectActivityTest {

    /** A switch is kept by the stand-in: each test starts from the seed's account, with no project chosen. */
    @Before
    fun seedOnly() = BackendStub.stop()

    @Test
    fun aUserWithoutAProjectChoosesOneAtTheStart() {
        SignIn.asPhone("13800000006")
        val select = Launch.app() as RoleSelectActivity
        // The rows come from the network, so nothing can be tapped before 滨江壹号 appears.
        SignIn.waitFor("the projects") { Screen.texts().contains("滨江壹号") }
        assertTrue(Screen.texts().containsAll(listOf("请选择楼盘/角色", "阳光花园", "滨江壹号", "销售经理")))

        // The second role row of 滨江壹号 (sales manager, then consultant).
        Screen.click("销售经理")
        // The switch sets project 2, role 3 and the project's name on the stored user; waiting on
        // the project id makes the other fields safe to read.
        SignIn.waitFor("the switch") { AppData.user?.brokerLoginProjectId == 2L }

        assertEquals(3L, AppData.user!!.appletLastRoleId)
        assertEquals("滨江壹号", AppData.user!!.brokerLoginProjectName)
        assertEquals(SalesManagerActivity::class.java.name, shadowOf(select).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSwitchOpensTheHomePageOnce() {
        SignIn.asPhone("13800000006")
        val select = Launch.app() as RoleSelectActivity
        SignIn.waitFor("the projects") { Screen.texts().contains("滨江壹号") }
        Screen.click("销售经理")
        SignIn.waitFor("the switch") { AppData.user?.brokerLoginProjectId == 2L }
        Screen.texts()

        // nextStartedActivity removes the intent it returns, so a null on the second call proves
        // the home page was started only once.
        assertEquals(SalesManagerActivity::class.java.name, shadowOf(select).nextStartedActivity.component!!.className)
        assertNull(shadowOf(select).nextStartedActivity)
    }

    @Test
    fun anExpiredProjectOnlyExplainsItself() {
        SignIn.asPhone("13800000006")
        val select = Launch.app() as RoleSelectActivity
        SignIn.waitFor("the projects") { Screen.texts().any { it.startsWith("旧城印象") } }

        // 旧城印象's only role is the last consultant row.
        assertEquals(3, Screen.texts().count { it == "置业顾问" })
        Typing.click("置业顾问", 2)

        assertTrue(Screen.texts().any { it.startsWith("旧城印象项目已于2023年06月30日到期") })
        Screen.click("知道了")
        // The stored project id stays 0 and nothing is started; closing the notice only dismisses
        // it.
        assertEquals(0L, AppData.user!!.brokerLoginProjectId)
        assertNull(shadowOf(select).nextStartedActivity)
    }

    @Test
    fun theChosenRoleOpensItsHomePage() {
        SignIn.asPhone("13800000006")
        val select = Launch.app() as RoleSelectActivity
        SignIn.waitFor("the projects") { Screen.texts().contains("阳光花园") }
        Screen.click("置业顾问")
        // The click must switch to project 1, as this wait expects, before the home page can be
        // followed.
        SignIn.waitFor("the switch") { AppData.user?.brokerLoginProjectId == 1L }
        // Launch.follow turns the intent the select page started into a running activity; the
        // project name on the home page arrives later, hence the wait.
        val home = Launch.follow(select)
        assertEquals(ConsultantActivity::class.java, home.javaClass)
        SignIn.waitFor("the home page") { home.findViewById<TextView>(R.id.tvProjectName)!!.text == "阳光花园" }
    }
}
