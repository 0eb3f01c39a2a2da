/*
 * Creates the small white text view used for badge counts.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

internal object TextViewFactory : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            // The single-argument textSize setter takes scaled pixels, so this is 8 sp and follows
            // the user's font scale.
            textSize = 8f
            // toArgb turns the Compose color into the packed int that Android views expect.
            setTextColor(Color.White.toArgb())
        }
    }
}
