package com.sohu.focus.customerfollowup.estate

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.testing.Screen

/** The 房源 tab's fragment of a home shell, and taps on its icons that show no text. */
internal object EstateTesting {

    fun fragment(home: FragmentActivity): EstateFragment =
        home.supportFragmentManager.fragments.filterIsInstance<EstateFragment>().single()

    /** Taps the [nth] (from 0) clickable thing of a ComposeView, as a person taps an icon there. */
    fun tapIn(view: ComposeView, nth: Int) {
        // The composition lives in a child that is a ViewRootForTest; first() fails if the
        // ComposeView has not been composed.
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<ViewRootForTest>().first()
        val clickable = mutableListOf<SemanticsNode>()
        // The unmerged tree keeps each clickable node separate, and the walk below fixes the order
        // nth counts in.
        collect(root.semanticsOwner.unmergedRootSemanticsNode, clickable)
        Screen.tap(clickable[nth])
    }

    private fun collect(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        // A node is added before its children, so a clickable parent comes ahead of clickable
        // children.
        if (SemanticsActions.OnClick in node.config) into.add(node)
        node.children.forEach { collect(it, into) }
    }

    /** The first shown View of [type] in the windows the screen shows, top window first. */
    fun <T : View> shown(type: Class<T>): T =
        Screen.roots().reversed().firstNotNullOfOrNull { find(it, type) }
            ?: throw AssertionError("no ${type.simpleName} shows; the screen shows ${Screen.texts()}")

    /**
     * Depth-first; a hidden view is never searched into, so nothing under it can be returned.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        !view.isShown -> null
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
