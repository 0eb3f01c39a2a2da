package com.sohu.focus.customerfollowup.testing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/** What the screen shows now: every window of the app (activity, dialogs), bottom to top. */
object Screen {
    fun roots(): List<View> {
        ShadowLooper.idleMainLooper()
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    /** The texts a person sees: TextViews and Compose text (then the Views it hosts), in window and layout order. */
    fun texts(): List<String> = roots().flatMap { texts(it) }

    /** The texts a person sees in [view] alone (one window), as [texts] reads them. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> textsOf(semantics(view)) +
            (view as ViewGroup).let { host -> (0 until host.childCount).flatMap { texts(host.getChildAt(it)) } }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A Compose screen lays out what changed (a list that arrives) when it draws, which the test device never does: lay it out first. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun semantics(root: ViewRootForTest): SemanticsNode =
        root.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    private fun textsOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { textsOf(it) }

    /**
     * Taps what shows [text], as a person would: the nearest clickable View or Compose node holding it, what
     * the screen shows first, else what a swipe brings onto it.
     */
    fun click(text: String) {
        for (swipe in listOf(false, true)) for (root in roots().reversed()) {
            if (clickIn(root, text, swipe)) {
                ShadowLooper.idleMainLooper()
                return
            }
        }
        throw AssertionError("nothing shows \"$text\"; the screen shows ${texts()}")
    }

    private fun clickIn(view: View, text: String, swipe: Boolean): Boolean = when {
        !view.isShown -> false
        view is ViewRootForTest -> clickIn(semantics(view), text, swipe) ||
            (view as ViewGroup).let { host -> (0 until host.childCount).any { clickIn(host.getChildAt(it), text, swipe) } } // its AndroidViews
        view is TextView && view.text?.toString() == text && (if (swipe) scrolledOnScreen(view) else onScreen(view)) -> {
            val button = generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable }
            if (button != null) tap(button) else {
                // A TextView inside Compose (an AndroidView) takes its taps on the Compose node around it: a finger on its middle.
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
            }
            true
        }
        view is ViewGroup -> (0 until view.childCount).any { clickIn(view.getChildAt(it), text, swipe) }
        else -> false
    }

    /** Taps what shows [text] inside [view] alone (one page of a pager), as [click] does. */
    fun click(view: View, text: String) {
        if (!clickIn(view, text, false) && !clickIn(view, text, true)) throw AssertionError("nothing in $view shows \"$text\"; the screen shows ${texts()}")
        ShadowLooper.idleMainLooper()
    }

    private fun clickIn(node: SemanticsNode, text: String, swipe: Boolean): Boolean {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            (if (swipe) scrolledOnScreen(node) else onScreen(node))
        ) {
            // a title with nothing clickable around it (another tab's page) is not what a person taps
            val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
                ?: return false
            tap(target)
            return true
        }
        return node.children.any { clickIn(it, text, swipe) }
    }

    /** Whether a person can tap [view]: it shows, on the screen, has a width and a height, and is enabled. */
    fun tappable(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && view.isEnabled && onScreen(view)

    /** Whether some of [view] lies on the screen, not scrolled or paged off it. */
    private fun onScreen(view: View): Boolean = view.getGlobalVisibleRect(Rect())

    /** Whether some of [node] lies on the screen, not clipped, scrolled or paged off it. */
    private fun onScreen(node: SemanticsNode): Boolean {
        val bounds = node.boundsInWindow
        val screen = ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics
        return bounds.width > 0 && bounds.height > 0 && bounds.right > 0 && bounds.bottom > 0 &&
            bounds.left < screen.widthPixels && bounds.top < screen.heightPixels
    }

    /** Whether [view] is on the screen once a scrolling parent that holds it has brought it there, as a person's swipe does. */
    private fun scrolledOnScreen(view: View): Boolean {
        if (!onScreen(view)) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        return onScreen(view)
    }

    /**
     * Whether [node] is on the screen once the nearest scrolling node around it has brought it there, as a person's
     * swipe does, or else the View scroller holding its ComposeView (a NestedScrollView of Compose cards).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun scrolledOnScreen(node: SemanticsNode): Boolean {
        if (onScreen(node)) return true
        val root = composeRootOf(node) ?: return false
        val scroller = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }
        if (scroller == null) {
            val bounds = node.boundsInRoot
            root.view.requestRectangleOnScreen(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()), true)
            return onScreen(node)
        }
        val place = node.positionInRoot - scroller.positionInRoot
        fun by(start: Float, size: Int, room: Int) = if (start < 0) start else maxOf(0f, start + size - room)
        scroller.config[SemanticsActions.ScrollBy].action!!.invoke(
            by(place.x, node.size.width, scroller.size.width), by(place.y, node.size.height, scroller.size.height))
        // the scroll runs on the screen's frames; each frame's layout is the one a draw would do
        repeat(100) {
            if (onScreen(node)) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.measureAndLayoutForTest()
        }
        return onScreen(node)
    }

    /** The Compose screen among the windows that holds [node]. */
    private fun composeRootOf(node: SemanticsNode): ViewRootForTest? {
        val top = generateSequence(node) { it.parent }.last().id
        fun find(view: View): ViewRootForTest? = if (view is ViewRootForTest && view.semanticsOwner.unmergedRootSemanticsNode.id == top) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return roots().firstNotNullOfOrNull { find(it) }
    }

    /** Taps [view] as a finger does; fails, with what the screen shows, where a person can't. */
    fun tap(view: View) {
        scrolledOnScreen(view)
        if (!tappable(view)) throw AssertionError("$view is hidden, 0 px, disabled or off the screen; the screen shows ${texts()}")
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps a Compose node that takes clicks as a finger does; fails, with what the screen shows, where a person can't. */
    fun tap(node: SemanticsNode) {
        scrolledOnScreen(node)
        if (SemanticsProperties.Disabled in node.config || node.size.width <= 0 || node.size.height <= 0 || !onScreen(node)) {
            throw AssertionError("the control of ${textsOf(node)} is disabled, 0 px or off the screen; the screen shows ${texts()}")
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Draws every window into one picture of the screen, bottom to top (the activity's under its dialogs),
     * each where its gravity puts it and as the device's hardware renderer draws it (Robolectric's
     * PixelCopy path: Compose and other RenderNode content show), dimming what lies under a dialog.
     */
    fun png(file: File) {
        val windows = roots().sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
        val screen = windows.first().resources.displayMetrics
        val bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        windows.forEachIndexed { index, window ->
            val params = window.layoutParams as? WindowManager.LayoutParams
            val at = Rect()
            Gravity.apply(params?.gravity ?: Gravity.NO_GRAVITY, window.width, window.height,
                Rect(0, 0, bitmap.width, bitmap.height), params?.x ?: 0, params?.y ?: 0, at)
            if (index > 0) canvas.drawColor(0x66000000)
            canvas.drawBitmap(picture(window), at.left.toFloat(), at.top.toFloat(), null)
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** How many pixels the windows draw in [color] (each window as [png] draws it, undimmed). */
    fun pixelsOf(color: Int): Int = roots().sumOf { drawn(it, color).size }

    /** Touches the middle of what the top window drawing [color] draws in it (a picture a person taps). */
    fun tapOn(color: Int) {
        val (window, pixels) = roots().map { it to drawn(it, color) }.last { it.second.isNotEmpty() }
        touch(window, pixels.map { it % window.width }.average().toFloat(), pixels.map { it / window.width }.average().toFloat())
    }

    /** A finger's tap on [view] at ([x], [y]) in its own coordinates, as the system delivers it: down, then up. */
    fun touch(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // Raw coordinates on the screen, local ones in the view.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        fun event(action: Int, at0: Long) = MotionEvent.obtain(time, at0, action, x + at[0], y + at[1], 0)
            .apply { offsetLocation(-at[0].toFloat(), -at[1].toFloat()) }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, time))
        // The gesture detector's coroutine takes the press on the main thread before the release comes.
        ShadowLooper.idleMainLooper()
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, time + 50))
        ShadowLooper.idleMainLooper()
    }

    /** Where (y * width + x) [window] draws [color], each channel within 8 steps (as a JPEG keeps a colour). */
    private fun drawn(window: View, color: Int): List<Int> {
        val bitmap = picture(window)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.indices.filter { i -> listOf(16, 8, 0).all { shift -> Math.abs((pixels[i] shr shift and 0xFF) - (color shr shift and 0xFF)) <= 8 } }
    }

    /** One window as drawn by the hardware renderer, or in software where Robolectric can't render it so. */
    private fun picture(window: View): Bitmap {
        val picture = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val renderer = Class.forName("org.robolectric.shadows.HardwareRenderingScreenshot")
        val can = renderer.getDeclaredMethod("canTakeScreenshot", View::class.java).apply { isAccessible = true }
        if (window.width > 0 && window.height > 0 && can.invoke(null, window) == true) {
            renderer.getDeclaredMethod("takeScreenshot", View::class.java, Bitmap::class.java)
                .apply { isAccessible = true }.invoke(null, window, picture)
        } else {
            window.draw(Canvas(picture))
        }
        return picture
    }
}
