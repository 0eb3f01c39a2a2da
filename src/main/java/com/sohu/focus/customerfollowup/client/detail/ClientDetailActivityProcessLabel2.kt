/*
 * Builds a centered 12sp status label for a process name, with the tag background, padding and
 * grey text colour resolved through the activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.view.Gravity
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.kernel.utils.ScreenUtil

internal class ClientDetailActivityProcessLabel2(
    private val processName: String?,
    private val activity: ClientDetailActivity
) : (Context) -> ExcludeFontPaddingTextView {
    override fun invoke(context: Context): ExcludeFontPaddingTextView {
        return ExcludeFontPaddingTextView(context).apply {
            text = processName
            // sp.value yields the plain number 12f, and TextView.textSize reads a bare float as
            // sp.
            textSize = 12.sp.value
            gravity = (Gravity.CENTER)
            setBackgroundResource(R.drawable.bg_client_status_tag)
            // The padding is 5dp on the sides and 4dp on top and bottom; the right side goes
            // through getDp2px and is truncated to Int, while the others use getDpToPx.
            setPadding(ScreenUtil.getDpToPx(5), ScreenUtil.getDpToPx(4), ScreenUtil.getDp2px(5).toInt(), ScreenUtil.getDpToPx(4))
            setTextColor(activity.getColor(R.color.color_999999))
        }
    }
}
