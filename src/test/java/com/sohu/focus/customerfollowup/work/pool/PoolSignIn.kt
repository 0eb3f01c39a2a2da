package com.sohu.focus.customerfollowup.work.pool

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.HttpResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Signing in for the pool-and-assignment tests while the app's own App and LoginVM are not in the
 * build (the tests run on a plain Application, as RepositoryTest does): the SMS code and the login
 * go through Repository to the backend stand-in. testing.SignIn (P7) takes its place once the login
 * part is in the build.
 */
internal object PoolSignIn {
    fun asPhone(phone: String): User {
        val app = ApplicationProvider.getApplicationContext<Application>()
        KernelApp.attach(app)
        MMKV.initialize(app)
        BackendStub.start()
        runBlocking { Repository.sendCaptcha(phone, 1, "ticket", "randstr") }
        val login = runBlocking { Repository.doLogin(phone, BackendStub.lastCode(phone)!!) }
        val user = (login as? HttpResult.Success)?.data ?: throw AssertionError("signing in as $phone was refused: $login")
        AppData.updateUser(user)
        return user
    }

    /** Runs the main looper until [done] holds: the app's answers from the stand-in arrive on it. */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
