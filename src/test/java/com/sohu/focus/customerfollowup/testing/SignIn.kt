package com.sohu.focus.customerfollowup.testing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.customerfollowup.login.LoginVM
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Signing in for any part's tests: the backend stand-in runs once per JVM, and a seeded account
 * (stubs/backend/README.md) signs in through the app's own LoginVM and Repository, as the login page does.
 */
object SignIn {

    /** Starts the backend stand-in unless it runs already; it stops when the JVM ends. */
    fun backend() = BackendStub.start()

    /**
     * Asks for the SMS code of [phone] and signs in with it; afterwards AppData.user is the user the
     * stand-in answered (project and role as the account last chose).
     */
    fun asPhone(phone: String): User {
        backend()
        val vm = LoginVM()
        var sent = false
        // A failed send is ignored here and shows only as the wait timing out.
        vm.sendCaptcha(phone, 1, "ticket", "randstr", onSuccess = { sent = true }, onFailure = {})
        waitFor("the SMS code for $phone") { sent }
        // The code comes from BackendStub's record of what it sent, not from an SMS.
        val code = BackendStub.lastCode(phone) ?: throw AssertionError("no SMS code was sent to $phone")
        var user: User? = null
        var refusal: String? = null
        // The user is read from AppData once login succeeds, so the result reflects what the app
        // stored.
        vm.doLogin(phone, code, onSuccess = { user = AppData.user }, onFailure = { refusal = it })
        waitFor("signing in as $phone") { user != null || refusal != null }
        return user ?: throw AssertionError("signing in as $phone was refused: $refusal")
    }

    /**
     * Starts a test signed out, as after the app's own logout (AppData keeps the user across the
     * tests of one JVM); the login screen that logout asks for is not started.
     */
    fun out() {
        if (AppData.user == null) return
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppData.logout(app)
        // Drains every queued start, the login screen among them, so a later follow doesn't start
        // it.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** Runs the main looper until [done] holds: the app's answers from the stand-in arrive on it. */
    fun waitFor(what: String = "an answer from the backend stand-in", done: () -> Boolean) {
        // 30 s by the wall clock, not the looper's: the backend answers from other threads in real
        // time.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; the screen shows ${Screen.texts()}" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives those threads time to answer.
            Thread.sleep(10)
        }
        // One last run, so whatever the answer posted after done() held has run too.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
