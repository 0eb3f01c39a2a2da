/*
 * Shared helpers for the statistics tests: signing in through Repository, polling the main looper
 * until the screen shows what a test expects, and reaching Compose content inside the app's
 * windows. Tests call asUser first; it sets up KernelApp and MMKV and stores the logged-in user in
 * AppData before the page under test is built. waitFor and waitForText then let network answers
 * arrive while Robolectric runs queued main-thread work.
 */
package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.HttpResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Signing in through the app's Repository against the backend stand-in, and waiting for what it answers. */
object SignedIn {
    fun asUser(phone: String) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        KernelApp.attach(app)
        MMKV.initialize(app)
        // The captcha request makes BackendStub record a code for this phone, which lastCode then
        // supplies to the login; a failed login fails the cast below.
        runBlocking { Repository.sendCaptcha(phone, 1, "ticket", "randstr") }
        val login = runBlocking { Repository.doLogin(phone, BackendStub.lastCode(phone)!!) }
        AppData.updateUser((login as HttpResult.Success).data!!)
    }

    /** Runs the main looper until the screen shows [text] (answers come back from the network). */
    fun waitForText(text: String): List<String> {
        waitFor { Screen.texts().any { text in it } }
        return Screen.texts()
    }

    /** Scrolls every scrollable Compose list on the screen by [pixels], as a swipe would. */
    fun scroll(pixels: Float) {
        fun scrollIn(node: SemanticsNode) {
            // Only nodes that expose ScrollBy move. The offset goes along y with x at 0, and the
            // walk continues into children, so nested lists scroll too.
            node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, pixels)
            node.children.forEach { scrollIn(it) }
        }
        Screen.roots().forEach { root -> composeRoots(root).forEach { scrollIn(it.semanticsOwner.unmergedRootSemanticsNode) } }
        // Idling after the scroll lets the lists lay out and compose what came into view before
        // the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search of a window's views for Compose hosts; it stops at a host and does not
     * search inside it.
     */
    fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T> waitFor(done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A result of false counts like null, so Boolean checks keep waiting until true; any
            // other non-null value is returned.
            done()?.takeUnless { it == false }?.let { return it }
            check(System.currentTimeMillis() < deadline) { "not shown in time; the screen shows ${Screen.texts()}" }
            // The short sleep lets work on other threads, such as network answers, progress
            // between polls. After 30 seconds of wall-clock time, check throws with the screen's
            // texts.
            Thread.sleep(20)
        }
    }
}
