/*
 * Creates a new ExcludeFontPaddingTextView for the given context, sets its text size to 14 and
 * returns it with no text. No view is reused between calls.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.content.Context
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object FollowTitleOpenTextFactory : Function1<Context, ExcludeFontPaddingTextView> {
    override fun invoke(
        context: Context,
    ): ExcludeFontPaddingTextView {
        val view: ExcludeFontPaddingTextView = ExcludeFontPaddingTextView(
            context
        )
        view.setTextSize(14f)
        return view
    }
}
