/*
 * Fills the status label from the subscription data. It colours the label by status and adds the
 * close reason for entries that are not in status 1.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_999999

class CustomItemStatusTextUpdate(
    private val data: SubscriptionListData,
): (ExcludeFontPaddingTextView) -> Unit {

    override fun invoke(it: ExcludeFontPaddingTextView) {
        // Status 1 gets the 44CCAA colour, and every other status gets grey.
        it.setTextColor(if (data.status == 1) {
            color_44CCAA
        } else {
            color_999999
        }.toArgb())
        // The reason is added only when status is not 1 and the reason name is non-empty. For
        // example, statusDesc "A", status 2 and reason "B" give "A | B".
        val closeReason = if (data.closeReasonName.isNotEmpty() && data.status != 1) {
            " | ${data.closeReasonName}"
        } else {
            ""
        }
        it.text = "${data.statusDesc}$closeReason"
    }
}
