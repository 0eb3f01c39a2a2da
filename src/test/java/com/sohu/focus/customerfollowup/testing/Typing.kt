package com.sohu.focus.customerfollowup.testing

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.shadows.ShadowLooper

/** Typing into the screen's text fields, and finding its web views, as Screen finds texts. */
object Typing {

    /**
     * Types [text] into the field that shows [shown], its current text or its placeholder (a Compose
     * text field or an EditText), replacing what it held.
     */
    fun into(shown: String, text: String) {
        for (root in Screen.roots().reversed()) {
            if (typeIn(root, shown, text)) {
                ShadowLooper.idleMainLooper()
                return
            }
        }
        throw AssertionError("no text field shows \"$shown\"; the screen shows ${Screen.texts()}")
    }

    private fun typeIn(view: View, shown: String, text: String): Boolean = when {
        !view.isShown -> false
        // Fields in the Compose tree come first, then those in the Views it hosts.
        view is ViewRootForTest -> typeIn(view.semanticsOwner.unmergedRootSemanticsNode, shown, text) ||
            (0 until (view as ViewGroup).childCount).any { typeIn(view.getChildAt(it), shown, text) } // its AndroidViews
        // Matches the current text or the hint; setText replaces the whole text without key
        // events.
        view is EditText && (view.text.toString() == shown || view.hint?.toString() == shown) -> {
            view.setText(text)
            true
        }
        view is ViewGroup -> (0 until view.childCount).any { typeIn(view.getChildAt(it), shown, text) }
        else -> false
    }

    private fun typeIn(node: SemanticsNode, shown: String, text: String): Boolean {
        val shows = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == shown } == true ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == shown
        if (shows) {
            // The field holding the text, or the one a placeholder drawn over it (a sibling) covers.
            val field = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config }
                ?: node.parent?.children?.firstOrNull { SemanticsActions.SetText in it.config }
            if (field != null) {
                // SetText replaces the field's whole value.
                field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
                return true
            }
        }
        return node.children.any { typeIn(it, shown, text) }
    }

    /** The web views the screen shows, in window and layout order. */
    fun webViews(): List<WebView> = Screen.roots().flatMap { webViewsIn(it) }

    private fun webViewsIn(view: View): List<WebView> = when {
        view is WebView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { webViewsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Taps the part of a shown text that reads [part] (a link inside a longer text), by touching the
     * screen where that part is drawn.
     */
    fun tapWithin(part: String) {
        // The top window's Compose content is searched first.
        for (root in composeRoots()) {
            val node = find(root.semanticsOwner.unmergedRootSemanticsNode) { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(part) } == true
            } ?: continue
            // The first text entry holding [part]; indexOf takes its first occurrence.
            val text = node.config[SemanticsProperties.Text].first { it.text.contains(part) }.text
            val layouts = mutableListOf<TextLayoutResult>()
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // The box of the middle character of [part]: in "read the terms" the part "terms"
            // starts at 9, so character 9 + 5 / 2 = 11 is touched.
            val box = layouts.first().getBoundingBox(text.indexOf(part) + part.length / 2)
            // The node's place plus the box centre gives a point in the root, which touch takes as
            // local to root.view.
            val x = node.positionInRoot.x + box.center.x
            val y = node.positionInRoot.y + box.center.y
            Screen.touch(root.view, x, y)
            return
        }
        throw AssertionError("nothing shows \"$part\"; the screen shows ${Screen.texts()}")
    }

    /**
     * Taps the clickable thing without text (an icon) that comes right before the text [next] on
     * the screen, as a person taps a check box beside its label.
     */
    fun tapBefore(next: String) = tapBeside(next, before = true)

    /** Taps the clickable thing without text (an icon) that comes right after the text [previous]. */
    fun tapAfter(previous: String) = tapBeside(previous, before = false)

    private fun tapBeside(next: String, before: Boolean) {
        for (root in composeRoots()) {
            val label = find(root.semanticsOwner.unmergedRootSemanticsNode) { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(next) } == true
            } ?: continue
            val siblings = label.parent?.children ?: continue
            val at = siblings.indexOfFirst { it.id == label.id }
            // Only the label's siblings are looked at; the ones before are reversed so the nearest
            // comes first.
            val icon = (if (before) siblings.take(at).reversed() else siblings.drop(at + 1))
                .firstOrNull { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
                ?: continue
            Screen.tap(icon)
            return
        }
        throw AssertionError("nothing clickable comes ${if (before) "before" else "after"} \"$next\"; the screen shows ${Screen.texts()}")
    }

    /** Taps the [nth] (from 0) of the things the top window shows with exactly [text], as Screen.click taps the first. */
    fun click(text: String, nth: Int) {
        for (root in composeRoots()) {
            val matches = mutableListOf<SemanticsNode>()
            collect(root.semanticsOwner.unmergedRootSemanticsNode, matches) { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            if (matches.isEmpty()) continue
            // Only the first Compose root with any match is used; an [nth] beyond its matches
            // throws, as does a match with no clickable ancestor.
            val target = generateSequence(matches[nth]) { it.parent }.first { SemanticsActions.OnClick in it.config }
            Screen.tap(target)
            return
        }
        throw AssertionError("nothing shows \"$text\"; the screen shows ${Screen.texts()}")
    }

    /** The Compose roots of the windows, top window first (a window's content holds them below its decor). */
    private fun composeRoots(): List<ViewRootForTest> = Screen.roots().reversed().flatMap { composeIn(it) }

    private fun composeIn(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode, into: MutableList<SemanticsNode>, test: (SemanticsNode) -> Boolean) {
        // Depth first, parent before children, so matches come in layout order.
        if (test(node)) into.add(node)
        node.children.forEach { collect(it, into, test) }
    }

    /**
     * Depth first; the first node in layout order that passes is returned.
     */
    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}
