/*
 * Draws a full-width header row with a tappable cancel label on the left, a bold title in the
 * middle and a tappable confirm label on the right. The composable keeps no state of its own: each
 * tap only calls the matching callback, so closing or saving is left to the caller.
 * Arrangement.SpaceBetween puts equal gaps between the three boxes, so the title is centred only
 * when both side labels are about the same width.
 */
package com.sohu.focus.customerfollowup.client.list.customize

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

@Composable
fun Title(
    title: String,
    confirmText: String,
    cancelText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Alignment.Top keeps the shorter boxes at the top if one label wraps and makes its box
    // taller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 21.dp)
                .padding(horizontal = 15.dp)
                .onClick {
                    // This only forwards the tap. Any dismissal or reset of edits is done by the
                    // caller.
                    onCancel()
                }
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = cancelText,
                modifier = Modifier,
                color = color_666666,
                fontSize = 14.sp
            )
        }

        // This box has no tap handler. Its padding is horizontal only, so it gets the same 21.dp
        // minimum height as the side boxes even though the modifiers are chained in the other
        // order.
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .defaultMinSize(minHeight = 21.dp)
            ,
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
            )
        }

        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = 21.dp)
                .padding(horizontal = 15.dp)
                .onClick {
                    onConfirm()
                },
            contentAlignment = Alignment.Center
        ) {
            // This uses the same grey as the cancel label, so the two actions differ only by their
            // text and position.
            Text(
                text = confirmText,
                modifier = Modifier,
                color = color_666666,
                fontSize = 14.sp,
            )
        }
    }
}
