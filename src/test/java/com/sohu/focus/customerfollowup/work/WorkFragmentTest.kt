/*
 * Checks which workbench tools each signed-in role sees, and that the approval tool opens a web
 * view. A project admin gets the analyses and 审批中心 but not 客户公池. A consultant gets the pool and
 * other tools but neither 审批中心 nor 顾问分析, unless those products were opened for that account. The
 * admin test also follows the approval link into WebViewActivity and sends an expired-session
 * message through its JavaScript bridge. The app must then clear the user and start LoginActivity.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.login.LoginActivity
import com.sohu.focus.customerfollowup.login.JsBridge
import com.sohu.focus.customerfollowup.main.ManagerActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.customerfollowup.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The workbench by role: its tools from the stand-in's product list, and the H5 tools' web view. */
@RunWith(RobolectricTestRunner::class)
class WorkFragmentTest {

    @Test
    fun aProjectAdminSeesTheAnalysesAndOpensTheApprovalCenter() {
        SignIn.asPhone("13800000002")
        val home = Launch.app() as ManagerActivity
        SignIn.waitFor("the products") { Screen.texts().contains("审批中心") }
        assertTrue(Screen.texts().containsAll(listOf("工作台", "管理工具", "客户分析", "顾问分析", "渠道分析", "房源分析", "任务分析")))
        // The negative check pins the role split, because containsAll would still pass on a list
        // with extra tools.
        assertFalse(Screen.texts().contains("客户公池"))

        Screen.click("工作台")
        Screen.click("审批中心")
        val approval = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, approval.component!!.className)
        val url = approval.getStringExtra("extra_url")!!
        assertTrue(url.contains("token=${AppData.user!!.token}") && url.contains("pageType=todo"))

        // The H5 page reports an expired session through the app's bridge: the app logs out.
        val web = Launch.start(approval)
        assertTrue(Screen.texts().contains("审批中心"))
        // single() fails unless the screen hosts exactly one WebView, and the bridge is looked up
        // under the name it was registered with, jsBridge.
        val bridge = shadowOf(Typing.webViews().single()).getJavascriptInterface("jsBridge") as JsBridge
        bridge.postMessage("""{"msg":"登录已失效，请重新登录"}""")
        SignIn.waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "登录已失效，请重新登录" }
        assertNull(AppData.user)
        // The login screen's start is read from the application's shadow, not the web activity's,
        // so the activity must have started it from the application.
        assertEquals(LoginActivity::class.java.name, shadowOf(web.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun theConsultantsToolsFollowTheRole() {
        SignIn.asPhone("13800000004")
        Launch.app()
        SignIn.waitFor("the products") { Screen.texts().contains("文案助手") }
        assertTrue(Screen.texts().containsAll(listOf("客户分析", "房源分析", "客户公池", "其他工具", "选房助手", "楼盘顺销")))
        assertFalse(Screen.texts().contains("审批中心"))
        assertFalse(Screen.texts().contains("顾问分析"))
    }

    @Test
    fun aConsultantWithTheManagementProductsSeesThem() {
        SignIn.asPhone("13800000005") // 刘顾问: 发展经纪人, 审批中心, 智能外呼 opened for him
        Launch.app()
        SignIn.waitFor("the products") { Screen.texts().contains("审批中心") }
        assertTrue(Screen.texts().containsAll(listOf("客户公池", "发展经纪人", "审批中心", "智能外呼")))
    }
}
