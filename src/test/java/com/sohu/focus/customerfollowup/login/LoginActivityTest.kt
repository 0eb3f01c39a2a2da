/*
 * Drives LoginActivity as a signed-out user through typed input and taps. askForCode brings the
 * page to the state where the SMS code has been sent; the tests then read that code from
 * BackendStub. From there they sign in, are refused, or dial the hotline, and they also open the
 * agreement pages. Each test checks the activity its taps started, which Robolectric hands out
 * through nextStartedActivity.
 */
package com.sohu.focus.customerfollowup.login

import android.content.Intent
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.customerfollowup.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/**
 * Signing in from the app's start: the login page, its captcha page (the sign-in service's page
 * hands its ticket to the app's jsBridge), the SMS code from the backend stand-in, the voice code by
 * phone and the agreements.
 */
// a phone's screen (the row under 登录, with 获取语音验证码, lies below the 470-dp default's bottom)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so a tap lands on the span it aims at
class LoginActivityTest {

    @Before
    fun signedOut() {
        SignIn.backend()
        SignIn.out()
    }

    /** What the captcha page posts once the slider is done (tx_captcha.html). */
    private val passed = """{"ret":0,"ticket":"t03ticket","randstr":"@rand"}"""

    /**
     * Leaves the page waiting for the typed code. The captcha WebView must be the only one on
     * screen, since single() throws otherwise, and its URL must be the bundled tx_captcha.html.
     * After the passing message, the backend has issued a code that BackendStub.lastCode returns.
     */
    private fun askForCode(login: LoginActivity, phone: String) {
        Typing.into("请输入手机号", phone)
        Screen.click("获取验证码")
        val bridge = shadowOf(Typing.webViews().single()).getJavascriptInterface("jsBridge") as JsBridge
        assertEquals("file:///android_asset/tx_captcha.html", shadowOf(Typing.webViews().single()).lastLoadedUrl)
        // Calling the bridge object directly plays the captcha page's part; this message is what
        // lets the activity ask the backend for the SMS code.
        bridge.postMessage(passed)
        SignIn.waitFor("the code sent to $phone") { Screen.texts().any { it.startsWith("验证码已发送") } }
        // A non-empty timerHolder is taken as the sign that a code went out;
        // closingTheCaptchaPageSendsNoCode checks the opposite.
        assertTrue(login.timerHolder.isNotEmpty())
    }

    @Test
    fun theCodeFromTheCaptchaPageSignsTheConsultantIn() {
        val login = Launch.app() as LoginActivity
        askForCode(login, "13800000004")
        Typing.into("请输入验证码", BackendStub.lastCode("13800000004")!!)
        // Both sign-in tests tap just ahead of this text before pressing 登录.
        Typing.tapBefore("我已阅读并同意")
        Screen.click("登录")
        SignIn.waitFor("signing in") { AppData.user != null }

        assertEquals("13800000004", AppData.user!!.phone)
        val home = shadowOf(login).nextStartedActivity
        assertEquals(ConsultantActivity::class.java.name, home.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK empties the task when the home shell starts, so the login page
        // does not stay beneath it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheUserStays() {
        val login = Launch.app() as LoginActivity
        askForCode(login, "13800000005")
        val code = BackendStub.lastCode("13800000005")!!
        // Picks a six-digit code that cannot match the sent one. For example, if the backend sent
        // 000000, the test types 111111; otherwise it types 000000.
        Typing.into("请输入验证码", if (code == "000000") "111111" else "000000")
        Typing.tapBefore("我已阅读并同意")
        Screen.click("登录")
        SignIn.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误或已失效" }

        assertNull(AppData.user)
        // No activity was started, so the user is still on the login page.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun closingTheCaptchaPageSendsNoCode() {
        val login = Launch.app() as LoginActivity
        Typing.into("请输入手机号", "13800000003")
        Screen.click("获取验证码")
        val before = BackendStub.lastCode("13800000003")
        (shadowOf(Typing.webViews().single()).getJavascriptInterface("jsBridge") as JsBridge)
            .postMessage("""{"ret":2,"ticket":"","randstr":""}""")
        Screen.texts()

        // lastCode is compared with its value from before the message; an unchanged value, even
        // null, means no new code was issued.
        assertEquals(before, BackendStub.lastCode("13800000003"))
        assertTrue(login.timerHolder.isEmpty())
        assertTrue(Screen.texts().contains("获取验证码"))
    }

    @Test
    fun theVoiceCodeIsAskedForByCallingTheHotline() {
        val login = Launch.app() as LoginActivity
        askForCode(login, "13800000004")
        Screen.click("获取语音验证码")
        // The dialog shows the hotline number with dashes and a line break; the intent below
        // carries the same digits without dashes.
        assertTrue(Screen.texts().contains("拨打400-000-0000\n获取语音验证码"))
        Screen.click("立即拨打")

        val dial = shadowOf(login).nextStartedActivity
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.data.toString())
        // The dialog is gone once 立即拨打 has been tapped.
        assertTrue(!Screen.texts().contains("立即拨打"))
    }

    @Test
    fun theAgreementsOpenInTheWebView() {
        val login = Launch.app() as LoginActivity
        Typing.tapWithin("《服务协议》")
        val service = shadowOf(login).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, service.component!!.className)
        // Each agreement opens WebViewActivity with its page in extra_url; for the privacy page
        // the extra_title is checked as well.
        assertEquals("https://h5.app.example/app_protocol.html", service.getStringExtra("extra_url"))

        Typing.tapWithin("《隐私协议》")
        val privacy = shadowOf(login).nextStartedActivity
        assertEquals("隐私协议", privacy.getStringExtra("extra_title"))
        assertEquals("https://h5.app.example/app_privacy.html", privacy.getStringExtra("extra_url"))
    }
}
