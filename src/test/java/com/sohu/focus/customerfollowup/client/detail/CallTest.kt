package com.sohu.focus.customerfollowup.client.detail

import android.Manifest
import android.app.Application
import android.content.Intent
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 22: calling a client from the detail page. 转线下 dials the client's
 * number (the project offers no two-way call); back on the page the consultant picks the call's result,
 * which reaches the stand-in as the client's call; a project that offers 双呼 lets the consultant choose it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class CallTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun aCallIsDialledAndItsResultRecorded() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val screen = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 2))
        waitForText("李女士")
        Screen.click("转线下")
        waitFor("the dialler") { ClientsTesting.nextStarted()?.let { it.action == Intent.ACTION_DIAL && it.data.toString() == "tel:13912340002" } == true }

        // Back from the dialler: the page asks for the call's result.
        screen.pause().stop().restart().start().resume()
        waitForText("选择通话结果")
        ClientsTesting.tapNear("通话成功") // its icon above the label
        Screen.click("确认")
        waitFor("the call to be recorded") { ask { Repository.getClientCallList(2, 1, 20) }.list.isNotEmpty() }
        val call = ask { Repository.getClientCallList(2, 1, 20) }.list.first()
        assertEquals(1, call.callResult)
        assertEquals("通话成功", call.callResultName)
    }

    @Test
    fun aProjectWithTwoWayCallsOffersThem() {
        // 孙顾问 as 滨江壹号's consultant, whose project offers 双呼, calls 钱先生.
        val user = ClientsTesting.signIn("13800000006")
        AppData.updateUser(ask { Repository.switchProject(user.uniqueId, 2, 4) })
        open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 5))
        waitForText("钱先生")
        Screen.click("转线下")
        waitForText("请选择拨打方式")
    }

    @Test
    fun aTurnWithACallSheetOpenClosesItAndKeepsTheDetail() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // 周先生 has another number: 转线下 lists his numbers.
        val several = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 6))
        waitForText("周先生")
        Screen.click("转线下")
        waitForText("联系客户")
        several.recreate()
        waitForText("周先生")
        assertFalse(Screen.texts().contains("联系客户"))
        several.pause().stop().destroy()

        // Back from the dialler, the call's result is asked for.
        val screen = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 2))
        waitForText("李女士")
        Screen.click("转线下")
        waitFor("the dialler") { ClientsTesting.nextStarted()?.action == Intent.ACTION_DIAL }
        screen.pause().stop().restart().start().resume()
        waitForText("选择通话结果")
        screen.recreate()
        waitForText("李女士")
        assertFalse(Screen.texts().contains("选择通话结果"))
        screen.pause().stop().destroy()

        // 孙顾问's project offers 双呼: the way to call is asked.
        val user = ClientsTesting.signIn("13800000006")
        AppData.updateUser(ask { Repository.switchProject(user.uniqueId, 2, 4) })
        val twoWay = open(ClientDetailActivity::class.java, ClientDetailActivity.newIntent(app, 5))
        waitForText("钱先生")
        Screen.click("转线下")
        waitForText("请选择拨打方式")
        twoWay.recreate()
        waitForText("钱先生")
        assertFalse(Screen.texts().contains("请选择拨打方式"))
    }
}
