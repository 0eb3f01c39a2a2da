/*
 * Copies a follow record's followContent to the system clipboard as plain text and then shows a
 * short confirmation toast; it takes an Offset so it can serve as a tap handler.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.ui.geometry.Offset
import com.sohu.focus.customerfollowup.data.FollowListData

class ClipboardCopyAction(
    private val context: Context,
    private val data: FollowListData
) : (Offset) -> Unit {
    /**
     * The tap position is not used; only the bound record decides what gets copied.
     */
    override fun invoke(offset: Offset) {
        val clipManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, data.followContent)
        clipManager.setPrimaryClip(clipData)
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
