package com.sohu.focus.customerfollowup.estate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.robolectric.shadows.ShadowLooper

/** The 房源 tab's fragment of a home shell, and taps on its icons that show no text. */
internal object EstateTesting {

    fun fragment(home: FragmentActivity): EstateFragment =
        home.supportFragmentManager.fragments.filterIsInstance<EstateFragment>().single()

    /** Taps the [nth] (from 0) clickable thing of a ComposeView, as a person taps an icon there. */
    fun tapIn(view: ComposeView, nth: Int) {
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ViewRootForTest>().first()
        val clickable = mutableListOf<SemanticsNode>()
        collect(root.semanticsOwner.unmergedRootSemanticsNode, clickable)
        clickable[nth].config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    private fun collect(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        if (SemanticsActions.OnClick in node.config) into.add(node)
        node.children.forEach { collect(it, into) }
    }

    /**
     * The texts of the plain TextViews the screen shows, also those inside Compose screens (an
     * AndroidView, as the sales-control map's cells), which the semantics of Screen.texts() leave out.
     */
    fun viewTexts(): List<String> = Screen.roots().flatMap { textViews(it) }.map { it.text.toString() }

    /** The texts of the plain TextViews [activity]'s own window shows (not those of the screens under it). */
    fun viewTexts(activity: Activity): List<String> = textViews(activity.window.decorView).map { it.text.toString() }

    /** Taps the shown TextView that reads [text] (its nearest clickable View), inside Compose screens too. */
    fun clickView(text: String) {
        val view = Screen.roots().reversed().flatMap { textViews(it) }.firstOrNull { it.text.toString() == text }
            ?: throw AssertionError("no TextView shows \"$text\"; the views show ${viewTexts()}")
        generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Lays out a Compose screen's views first: the test device draws nothing, and Compose places an AndroidView that shows up later when it draws. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun textViews(view: View): List<TextView> = when {
        !view.isShown -> emptyList()
        view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view)
        view is ViewGroup -> {
            (view as? ViewRootForTest)?.measureAndLayoutForTest()
            (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        }
        else -> emptyList()
    }

    /** The first shown View of [type] in the windows the screen shows, top window first. */
    fun <T : View> shown(type: Class<T>): T =
        Screen.roots().reversed().firstNotNullOfOrNull { find(it, type) }
            ?: throw AssertionError("no ${type.simpleName} shows; the screen shows ${Screen.texts()}")

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        !view.isShown -> null
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
