package com.sohu.focus.customerfollowup.client.list

import android.app.Application
import android.view.View
import com.sohu.focus.customerfollowup.App
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.lastToast
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.client.FragmentHost
import com.sohu.focus.customerfollowup.client.list.customize.CustomizeOptionDialog
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 18 and 20: the consultant's 客户 tab (ClientFragment, as ConsultantActivity holds it) lists the
 * consultant's own clients from the stand-in, and 排序 (from the app's start) reorders them; with the
 * recycled-clients banner, 清除 clears them at the stand-in and the banner goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class ClientListTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun theClientTabListsTheConsultantsClients() {
        FragmentHost.show(ClientFragment())
        waitForText("张先生")
        val texts = Screen.texts()
        // 陈顾问's three clients, each with its mark and status; not 刘顾问's 王先生.
        for (row in listOf("张先生", "有效客户", "李女士", "需再跟进", "周先生", "无效客户")) assertTrue("$row in $texts", row in texts)
        assertFalse("$texts", texts.any { it.contains("王先生") })
    }

    /** From the app's start: each pick of the sort sheet lists the clients in its order. */
    @Test
    @Config(application = App::class)
    fun theSortSheetReordersTheClients() {
        Launch.app()
        Screen.click("客户")
        waitForText("张先生")
        // newest first: 李女士 was entered after 张先生
        assertTrue(Screen.texts().indexOf("李女士") < Screen.texts().indexOf("张先生"))
        fun sortBy(sort: String, rows: List<String>) {
            ClientsTesting.clickId(R.id.ivFilterSort)
            Screen.click(sort)
            waitFor("the list by $sort") { Screen.texts().filter { it in rows } == rows }
        }
        // 张先生 has the latest follow-up, 李女士 none
        sortBy("最近跟进", listOf("张先生", "周先生", "冯女士", "李女士"))
        sortBy("最早录入", listOf("冯女士", "周先生", "张先生", "李女士"))
        // 周先生 came to 陈顾问 after 李女士 was entered
        sortBy("最近分配", listOf("周先生", "李女士", "张先生", "冯女士"))
        sortBy("最新录入", listOf("李女士", "张先生", "周先生", "冯女士"))
    }

    /** A turn of the phone with the sort sheet open: the sheet, rebuilt without its callback, closes; the app stays. */
    @Test
    @Config(application = App::class)
    fun aTurnWithTheSortSheetOpenClosesItAndKeepsTheApp() {
        val home = Launch.app()
        Screen.click("客户")
        waitForText("张先生")
        ClientsTesting.clickId(R.id.ivFilterSort)
        waitForText("最早录入")
        Launch.recreate(home)
        waitForText("工作台")
        assertFalse(Screen.texts().contains("最早录入"))
    }

    /** A turn of the phone with the customize filter open: the sheet, rebuilt without its options, closes. */
    @Test
    fun aTurnWithTheCustomizeSheetOpenClosesIt() {
        val controller = Robolectric.buildActivity(FragmentHost::class.java).setup()
        val range = OptionsField(type = "3", typeName = "日期", id = "9", name = "到访日期",
            fieldContent = "2025.02.01-2025.02.28", min = "2025.02.01", max = "2025.02.28")
        CustomizeOptionDialog(listOf(range)) {}.show(controller.get().supportFragmentManager, "CustomizeOptionDialog")
        waitForText("条件一")
        controller.recreate()
        assertFalse(controller.get().isDestroyed)
        assertFalse(Screen.texts().contains("条件一"))
    }

    @Test
    fun recycledClientsAreShownAndCleared() {
        val host = FragmentHost.show(ClientFragment())
        waitForText("已回收1名客户：吴女士")
        Screen.click("清除")
        waitFor("the banner to go") { lastToast() == "清除成功" }
        assertEquals(View.GONE, host.findViewById<View>(R.id.llRecycleList)!!.visibility)
        assertFalse(Screen.texts().any { it.startsWith("已回收") })
        assertTrue(ask { Repository.getExpiredClientList() }.idNameList.isNullOrEmpty())
    }
}
