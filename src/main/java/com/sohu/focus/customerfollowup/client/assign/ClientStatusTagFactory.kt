/*
 * Creates a text view that shows a client's process name as a grey tag. It uses fixed padding and
 * a tag background. ClientStatusTagUpdater later refreshes the text on the view this creates.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Context
import android.view.Gravity

import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.kernel.utils.ScreenUtil

internal class ClientStatusTagFactory(
    private val clientDetail: ClientDetail,
) : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context) =
        ExcludeFontPaddingTextView(context).apply {
            text = clientDetail.processName
            // 12.sp.value is the bare float 12, and TextView.textSize treats it as sp.
            textSize = 12.sp.value
            gravity = Gravity.CENTER

            setBackgroundResource(R.drawable.bg_client_status_tag)
            // The padding is 5dp left and right and 4dp top and bottom, converted to pixels. The
            // right side is converted with getDp2px and truncated with toInt.
            setPadding(
                ScreenUtil.getDpToPx(5),
                ScreenUtil.getDpToPx(4),
                ScreenUtil.getDp2px(5).toInt(),
                ScreenUtil.getDpToPx(4)
            )
            setTextColor(context.getColor(R.color.color_999999))
        }
}
