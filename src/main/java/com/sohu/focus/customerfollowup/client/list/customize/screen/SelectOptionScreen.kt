/*
 * Draws a panel three quarters of the screen tall with a title bar (confirm and cancel), a divider
 * and a scrollable list of option rows. The option list comes in as Compose State owned by the
 * caller, so the panel recomposes whenever that state changes. Tapping a row reports that option
 * through onItemClick, and both title actions pass the isEdit flag on to the caller. When the list
 * is null or empty, an empty-data view is drawn below the list.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.client.list.customize.SelectOption
import com.sohu.focus.customerfollowup.client.list.customize.Title
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.widget.DataEmptyView
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * isEdit does not change what is drawn; it is only forwarded to onConfirm and onCancel so the
 * caller can tell which mode the panel was opened in.
 */
@Composable
internal fun SelectOptionScreen(
    options: State<List<OptionsField>?>,
    isEdit: Boolean = false,
    onConfirm: (Boolean) -> Unit,
    onCancel: (Boolean) -> Unit,
    onItemClick: (OptionsField) -> Unit
) {
    // The height follows the device's screen height in dp, for example an 800 dp screen gives a
    // 600 dp panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((LocalConfiguration.current.screenHeightDp * 0.75).dp)
    ) {
        // The lambdas wrap the caller's callbacks so each receives the isEdit value this
        // composition was called with.
        Title(
            title = SelectOption.title,
            confirmText = SelectOption.confirmText,
            cancelText = SelectOption.cancelText,
            onCancel = { onCancel(isEdit) },
            onConfirm = { onConfirm(isEdit) }
        )
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 0.dp)) {
            item {
            }
            // A null list adds no rows here; the null case is handled by the empty-data check
            // after the list.
            options.value?.let { options ->
                items(options) { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp, horizontal = 0.dp)
                            .onClick { onItemClick(option) },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The minimum height keeps every name at least 21 dp tall and centred, so
                        // rows stay even.
                        Box(
                            modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = option.name.toString(),
                                fontSize = 14.sp,
                                color = color_222222,
                            )
                        }
                        // SpaceBetween in the row pushes this grey icon glyph to the right edge,
                        // opposite the name.
                        IconText("\ue912", style = TextStyle(fontSize = 16.sp, color = color_999999))
                    }
                }
            }
        }
        // Both null and empty lists count as having no data.
        if (options.value == null || options.value?.isEmpty() == true) {
            DataEmptyView()
        }
    }
}
