package com.sohu.focus.customerfollowup.client

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.data.User
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.request.HttpResult
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

/**
 * What the clients part's tests share: a fresh backend stand-in (stubs/backend, its seed as written), a
 * consultant signed in through Repository as the login screen does (13800000004, 陈顾问, personnel 2004,
 * project 1, role 4), waiting for answers on the main looper, and opening screens by their intents.
 */
object ClientsTesting {
    const val CONSULTANT = "13800000004"

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts a stand-in with the seed's data only and signs [phone] in; returns the signed-in user. */
    fun signIn(phone: String = CONSULTANT): User {
        KernelApp.attach(app)
        MMKV.initialize(app)
        BackendStub.stop()
        BackendStub.start()
        runBlocking { Repository.sendCaptcha(phone, 1, "ticket", "randstr") }
        val login = runBlocking { Repository.doLogin(phone, BackendStub.lastCode(phone)!!) }
        val user = (login as HttpResult.Success).data!!
        AppData.updateUser(user)
        return user
    }

    fun stop() {
        // The screen finishes what it was doing (a list that came in late lays out), as a device would: a Compose
        // dispatch left in the looper is dropped with it, and Compose stays still in the tests that follow.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        BackendStub.stop()
    }

    /** Runs the main looper until [done] holds (answers come back on other threads). */
    fun waitFor(what: String = "the screen", done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "$what: timed out; the screen shows ${Screen.texts()}" }
            // Moves the app's clock too, so the screens' delayed posts (a finish after a toast) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits until the screen shows [text]. */
    fun waitForText(text: String) = waitFor("\"$text\"") { Screen.texts().any { it.contains(text) } }

    /** Opens [intent]'s activity as the system would (created, started, resumed, shown). */
    fun <A : Activity> open(type: Class<A>, intent: Intent = Intent(app, type)): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup()

    /** The view with [id] in the topmost window that has one (screens, dialogs, popups). */
    fun <V : android.view.View> find(id: Int): V =
        Screen.roots().reversed().firstNotNullOfOrNull { it.findViewById<V>(id) }
            ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} on the screen")

    /** Taps the view with [id] (for the stand-in layouts' views that carry no text). */
    fun clickId(id: Int) {
        Screen.tap(find<android.view.View>(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Types [text] into the Compose text field that shows [hint] (or, with no hint shown, holds
     * [hint] as its text), as a person typing there would: the field's own set-text action.
     */
    fun type(hint: String, text: String) {
        for (root in composeRoots().reversed()) {
            val field = fieldIn(root.semanticsOwner.unmergedRootSemanticsNode, hint) ?: continue
            field.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!
                .invoke(androidx.compose.ui.text.AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        throw AssertionError("no text field with \"$hint\"; the screen shows ${Screen.texts()}")
    }

    /**
     * Taps the clickable element that goes with the label [text] (an icon above or beside it, as on
     * the call-result sheet), when the label itself takes no taps.
     */
    fun tapNear(text: String) {
        for (root in composeRoots().reversed()) {
            val label = all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { node ->
                node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true
            } ?: continue
            val target = generateSequence(label) { it.parent }.firstNotNullOf { ancestor ->
                all(ancestor).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config }
            }
            Screen.tap(target)
            return
        }
        throw AssertionError("nothing shows \"$text\"; the screen shows ${Screen.texts()}")
    }

    /** The Compose views on the screen, in window and layout order. */
    fun composeRoots(): List<androidx.compose.ui.platform.ViewRootForTest> {
        fun inView(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when {
            !view.isShown -> emptyList()
            view is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { inView(view.getChildAt(it)) }
            else -> emptyList()
        }
        return Screen.roots().flatMap { inView(it) }
    }

    private fun fieldIn(root: androidx.compose.ui.semantics.SemanticsNode, hint: String): androidx.compose.ui.semantics.SemanticsNode? {
        // The field itself (its own text or placeholder inside it), else the field that follows
        // the hint (a placeholder drawn beside the field, before it in layout order).
        val nodes = all(root)
        nodes.firstOrNull { isField(it) && shows(it, hint) }?.let { return it }
        val label = nodes.indexOfFirst { node ->
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text.contains(hint) } == true
        }
        if (label < 0) return null
        return nodes.drop(label + 1).firstOrNull { isField(it) } ?: nodes.take(label).lastOrNull { isField(it) }
    }

    private fun isField(node: androidx.compose.ui.semantics.SemanticsNode) =
        androidx.compose.ui.semantics.SemanticsActions.SetText in node.config

    fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(node) + node.children.flatMap { all(it) }

    private fun shows(node: androidx.compose.ui.semantics.SemanticsNode, text: String): Boolean {
        val config = node.config
        val own = (config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.EditableText)?.text)
        return own.any { it.contains(text) } || node.children.any { shows(it, text) }
    }

    /** The intent the app asked the system to start last (and forgets it). */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun lastToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    /** A request straight through Repository, as a check on what the stand-in holds now. */
    fun <T> ask(call: suspend () -> HttpResult<T>): T = when (val result = runBlocking { call() }) {
        is HttpResult.Success -> result.data
        is HttpResult.Failure -> throw AssertionError("refused: ${result.code} ${result.reason}")
        is HttpResult.Error -> throw AssertionError("no answer: ${result.exception}")
    }
}
