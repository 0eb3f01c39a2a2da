/*
 * Copies the client's telephone to the clipboard as unlabeled plain text when clicked, then
 * confirms with a short toast.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.sohu.focus.customerfollowup.data.ClientDetail

private class CopyTelephoneSecond(private val context: Context, private val clientDetailInfo: ClientDetail?) :
        () -> Unit by {
            val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            /**
             * The clip is built even when the detail or telephone is null, and the confirmation
             * toast is unconditional.
             */
            val data: ClipData = ClipData.newPlainText(null, clientDetailInfo?.telephone)
            clip.setPrimaryClip(data)
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
        }
