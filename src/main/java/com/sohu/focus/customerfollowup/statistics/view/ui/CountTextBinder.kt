/*
 * Renders the selected-channel count as bold blue text, reading the shared list holder each time
 * it binds.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import kotlin.jvm.internal.Ref

internal class CountTextBinder(
    private val selectedChannelList: Ref.ObjectRef<State<ArrayList<Int>?>>
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.setTextColor(color_134AED.toArgb())
        view.setFontWeight(FontWeight.Bold)
        // A null list yields an empty string rather than "null"; [3, 5] shows "2", and an empty
        // list shows "0".
        view.text = selectedChannelList.element.value?.size?.toString().orEmpty()
    }
}
