/*
 * Creates, for a given Context, a bare View laid out to match its parent's width and exactly one
 * pixel high.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.view.View
import android.view.ViewGroup

internal object DividerView : Function1<Context, View> {
    override operator fun invoke(it: Context): View =
        View(it).also {
            it.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
        }
}
