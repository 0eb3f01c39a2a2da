/*
 * Styles and labels the channel-name text view from two shared state holders. When channel
 * filtering is on and at least one channel is selected, it shows the short label in bold highlight
 * blue; otherwise it shows the full label in normal-weight grey.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import kotlin.jvm.internal.Ref

/**
 * 获客渠道
 *
 */
internal class ChannelNameTextBinder(
    private val channelChange: Ref.ObjectRef<MutableState<Boolean>>,
    private val selectedChannelList: Ref.ObjectRef<State<ArrayList<Int>?>>
) : (ExcludeFontPaddingTextView) -> Unit {

    /**
     * Each of the three steps rereads both refs, so a holder swapped into an ObjectRef takes
     * effect on the next call. Example: channelChange true with list [3, 5] gives bold blue 渠道,
     * while an empty or null list gives grey 获客渠道.
     */
    override fun invoke(view: ExcludeFontPaddingTextView) {
        view.setTextColor(
            when (channelChange.element.value && !selectedChannelList.element.value.isNullOrEmpty()) {
                true -> color_134AED.toArgb()
                else -> color_999999.toArgb()
            }
        )
        view.setFontWeight(
            when (channelChange.element.value && !selectedChannelList.element.value.isNullOrEmpty()) {
                true -> FontWeight.Bold
                else -> FontWeight.Normal
            }
        )
        view.text = when (
            channelChange.element.value
                    && !selectedChannelList.element.value.isNullOrEmpty()
        ) {
            true -> "渠道"
            else -> "获客渠道"
        }
    }

}
