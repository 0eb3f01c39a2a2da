package com.sohu.focus.customerfollowup.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.MessageListData
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * The message list under the pull-to-refresh: one row per message type with its newest message and
 * unread count; a tap opens that type's messages.
 */
class MessageListActivityOnCreateRefreshContent(private val activity: MessageListActivity) {
    // Called as MessageListActivityOnCreateRefreshContent(activity)(): a class can't stand in for a composable lambda.
    @Composable
    operator fun invoke() {
        // Null until the LiveData has a value. Null and empty both show the empty view.
        val list = activity.viewModel.messageList.observeAsState().value
        Column(modifier = Modifier.fillMaxSize()) {
            TitleBar(title = "消息")
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                if (list.isNullOrEmpty()) {
                    // fillParentMaxSize makes the empty view take the whole visible list area
                    // rather than its own height.
                    item { EmptyMessage(Modifier.fillParentMaxSize()) }
                } else {
                    // No keys are given, so rows are tracked by position.
                    items(list) { item -> MessageTypeItem(item) }
                }
            }
        }
    }

    @Composable
    private fun MessageTypeItem(item: MessageListData) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onClick { MessageDetailActivity.start(activity, item.messageType, item.messageTypeName) }
                .padding(horizontal = 15.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberImagePainter(item.messageTypeImage ?: "") {
                    placeholder(R.drawable.icon_message_empty)
                    error(R.drawable.icon_message_empty)
                },
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight lets the date keep its width while the name takes the rest.
                    Text(
                        text = item.messageTypeName,
                        color = color_222222,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )
                    Text(text = item.newMessageDate ?: "", color = color_999999, fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.height(5.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.newMessageContent.takeUnless { it.isNullOrEmpty() } ?: "暂无消息",
                        color = color_999999,
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                    // A null count counts as 0; the badge appears only for a positive count.
                    val unread = item.unreadMessageCount ?: 0
                    if (unread > 0) {
                        // The 16dp minimum with 50% rounding gives a circle for one digit and a
                        // pill for wider text.
                        Box(
                            modifier = Modifier
                                .background(color_EE4433, RoundedCornerShape(50))
                                .defaultMinSize(16.dp, 16.dp)
                                .padding(horizontal = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // 99 shows as "99"; 100 or more shows "99+".
                            Text(text = if (unread > 99) "99+" else unread.toString(), color = Color.White, fontSize = 10.sp)
                        }
                    }
                }
            }
        }
        // Emitted within each item, so every row, the last included, gets a divider inset to match
        // the row padding.
        Divider(modifier = Modifier.padding(horizontal = 15.dp), color = color_EEEEEE, thickness = 0.5.dp)
    }
}
