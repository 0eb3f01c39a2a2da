package com.sohu.focus.customerfollowup.work.pool

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.sohu.focus.customerfollowup.testing.Screen
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Screen reading for the pool-and-assignment screens, on top of testing.Screen: Compose lays out
 * what changed without a new size (a list that arrives, a bar that comes back) when it draws, and
 * Robolectric draws nothing, so the pending layout is done first, as a frame would; the texts add
 * the Android TextViews Compose hosts (widget.TextView).
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
internal object PoolScreen {

    fun settle() {
        fun walk(view: View) {
            if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        Screen.roots().forEach { walk(it) }
    }

    fun texts(): List<String> {
        settle()
        return Screen.texts() + Screen.roots().flatMap { textViews(it) }
    }

    private fun textViews(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The texts after a frame: Android Views (a RecyclerView's new rows) lay out on the frame
     * callback, which comes only as the looper's clock moves on.
     */
    fun framed(): List<String> {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        return texts()
    }

    fun click(text: String) {
        settle()
        Screen.click(text)
        settle()
    }
}
