/*
 * Exercises LoginVM's callback API and Repository's suspend API against BackendStub, which is
 * started once for the class and stopped after it. The first test sends a code, is refused with a
 * wrong one, then signs in and checks the user stored in AppData. The second signs in directly and
 * swaps the stored token for an unknown one. It then checks that the next request fails with code
 * 12 and clears AppData.user.
 */
package com.sohu.focus.customerfollowup.login

import android.os.Looper
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Signing in through the app's LoginVM and Repository against the backend stand-in (stubs/backend),
 * reached at the app's own https hosts through the JVM's hosts file and trust store.
 */
@RunWith(RobolectricTestRunner::class)
class LoginVMTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    /** Runs the main looper until the callback has come back from the network. */
    private fun waitFor(done: () -> Boolean) {
        // Allows 30 seconds in all. The LoginVM callbacks only set the flags once idle() runs the
        // main looper's queued work, so without idle() the loop would end only at the deadline.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer from the backend stand-in" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the network thread time between polls instead of spinning.
            Thread.sleep(10)
        }
    }

    @Test
    fun theSentCodeSignsInAndAWrongOneIsRefused() {
        val phone = "13800000004"
        val vm = LoginVM()
        var sent = false
        // onFailure does nothing, so a failed send only shows up as the 30-second timeout in
        // waitFor.
        vm.sendCaptcha(phone, 1, "ticket", "randstr", onSuccess = { sent = true }, onFailure = {})
        waitFor { sent }
        val code = BackendStub.lastCode(phone)
        assertNotNull(code)

        var refusal: String? = null
        // Uses the same choice of a code that cannot equal the sent one.
        vm.doLogin(phone, if (code == "000000") "111111" else "000000", onSuccess = {}, onFailure = { refusal = it })
        waitFor { refusal != null }
        assertEquals("验证码错误或已失效", refusal)

        var signedIn = false
        // A refused attempt does not spend the code: the real one still signs in afterwards.
        vm.doLogin(phone, code!!, onSuccess = { signedIn = true }, onFailure = { refusal = it })
        waitFor { signedIn }
        val user = AppData.user!!
        assertEquals(phone, user.phone)
        assertEquals(1L, user.brokerLoginProjectId)
        assertEquals(4L, user.appletLastRoleId)
        assertTrue(user.token.isNotEmpty())
    }

    @Test
    fun anUnknownTokenEndsTheSession() {
        val phone = "13800000001"
        val sent = runBlocking { Repository.sendCaptcha(phone, 1, "ticket", "randstr") }
        assertTrue(sent is HttpResult.Success)
        val login = runBlocking { Repository.doLogin(phone, BackendStub.lastCode(phone)!!) }
        // copy keeps every field but the token, so only the token can make the server reject this
        // user.
        AppData.updateUser((login as HttpResult.Success).data!!.copy(token = "no-such-token"))

        val result = runBlocking { Repository.getStatisticsNeedToDo() }

        // Code 12 comes back as a Failure and also clears AppData.user.
        assertEquals(12, (result as HttpResult.Failure).code)
        assertNull(AppData.user)
    }
}
