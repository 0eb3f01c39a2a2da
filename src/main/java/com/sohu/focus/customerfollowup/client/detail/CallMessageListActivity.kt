/*
 * Shows the call transcript with one customer as a chat-style list. newIntent puts the trace id,
 * name, avatar and time into extras and starts the activity, and onCreate reads them back and
 * hands them to CallMessageListContent. That composable pages CallMessageData from
 * CallMessageListVM into a LazyColumn under a swipe-to-refresh. Each row goes to CallMessageItem,
 * which picks a layout from the speaker field: the text alone at the end, or the avatar followed
 * by the text. The back icon's callback finishes the activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityCallMessageListBinding
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.CallMessageListVM
import com.sohu.focus.customerfollowup.data.CallMessageData
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

class CallMessageListActivity: StatusBarActivity() {
    lateinit var binding: ActivityCallMessageListBinding

    companion object {
        /**
         * Returns nothing: it builds the intent and starts the activity itself with the given
         * context, so callers never see the Intent.
         */
        fun newIntent(
            context: Context,
            traceId: Int,
            toName: String,
            avatar: String,
            time: String
        ) {
            val intent = Intent(context, CallMessageListActivity::class.java)
            // These extra keys must match the ones onCreate reads, or the screen gets the defaults
            // instead.
            intent.putExtra("extra_trace_id", traceId)
            intent.putExtra("extra_customer_name", toName)
            intent.putExtra("extra_avatar", avatar)
            intent.putExtra("extra_chat_time", time)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallMessageListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing trace id reads as 0, and missing strings become empty, so the composables
        // always get non-null values; an empty avatar later falls back to the placeholder
        // drawable.
        val traceId = intent.getIntExtra("extra_trace_id", 0)
        val customerName = intent.getStringExtra("extra_customer_name") ?: ""
        val chatTime = intent.getStringExtra("extra_chat_time") ?: ""
        val avatar = intent.getStringExtra("extra_avatar") ?: ""
        // The Compose tree is hosted in the composeContent view of the inflated layout, and
        // ProvideWindowInsets makes window insets available to everything below it.
        binding.composeContent.setContent {
            ProvideWindowInsets {
                CallMessageListContent(
                    traceId, customerName, avatar, chatTime
                ) {
                    // The back icon's click ends up here and closes this activity.
                    finish()
                }
            }
        }
    }
}

@Composable
fun CallMessageListContent(customerId: Int,customerName:String,avatar: String,chatTime: String,backClick: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, here the activity,
    // so the same VM is reused across recompositions.
    val vm = viewModel<CallMessageListVM>()
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    // The trace id from the activity arrives here as customerId and selects which call's messages
    // are paged in.
    val items: LazyPagingItems<CallMessageData> =
        vm.getCallMessageList(customerId).collectAsLazyPagingItems()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White)
        ) {
            // The title bar has three children: the back icon, the centered title box and an empty
            // Text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .width(44.dp)
                    .padding(start = 15.dp, top = 44.dp, end = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_title_bar_back),
                    contentDescription = null,
                    modifier = Modifier.onFastClick {
                        backClick()
                    }
                )
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(44.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The customer name is placed inside a fixed phrase, so an empty name
                        // still shows the phrase around it.
                        Text(
                            text = "与$customerName"+"的通话记录",
                            style = TextStyle(
                                color = color_222222,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(text = chatTime, style = TextStyle(color = color_999999, fontSize = 9.sp))
                    }
                }
                // This is the third child of the SpaceBetween row, so the title box sits between
                // the back icon and it instead of at the far end.
                Text("")
            }
            // Pulling down calls items.refresh(), which reloads the list from its first page.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { items.refresh() },
                content = {
                    LazyColumn {
                        // Entries not loaded yet come through as null, and let skips them, so they
                        // draw nothing until their data arrives.
                        items(items) { item ->
                            item?.let { CallMessageItem(data = it, avatar = avatar) }
                        }
                    }
                }
            )
        }

    }

}

@Composable
fun CallMessageItem(data: CallMessageData,avatar: String) {
    Surface(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        color = color_F5F7FA) {
        // Speaker 2 takes the end-aligned text layout and speaker 1 the avatar layout. Any other
        // value matches neither check and leaves only the empty tinted Surface.
        if (data.speaker == 2) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                    .background(color_F5F7FA)
                    .wrapContentHeight(), content = {
                    callMessageItemConstraintsSelf(this, data)
                }
            )
        }
        if (data.speaker == 1) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp)
                    .background(color_F5F7FA), content = {
                    callMessageItemConstraintsOther(this, avatar, data)
                }
            )
        }
    }

}

/** A line the broker spoke: the text, aligned to the end. */
@Composable
private fun callMessageItemConstraintsSelf(scope: androidx.constraintlayout.compose.ConstraintLayoutScope, data: CallMessageData) {
    with(scope) {
        // There is only one reference; linking its end to the parent's end pushes the text to the
        // end side.
        val text = createRef()
        Text(
            text = data.onebest,
            style = TextStyle(color = color_222222, fontSize = 14.sp, lineHeight = 21.sp),
            modifier = Modifier
                .constrainAs(text) { end.linkTo(parent.end) }
                .padding(10.dp)
        )
    }
}

/** A line the client spoke: the client's avatar, then the text. */
@Composable
private fun callMessageItemConstraintsOther(scope: androidx.constraintlayout.compose.ConstraintLayoutScope, avatar: String, data: CallMessageData) {
    with(scope) {
        // The text's start is linked to the image's end so the words follow the avatar, and both
        // tops are linked to the parent so they line up at the top.
        val (image, text) = createRefs()
        androidx.compose.foundation.Image(
            painter = coil.compose.rememberImagePainter(avatar.ifEmpty { R.drawable.placeholder_150_150 }),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) { start.linkTo(parent.start); top.linkTo(parent.top) }
                .padding(10.dp)
                .size(30.dp)
        )
        Text(
            text = data.onebest,
            style = TextStyle(color = color_222222, fontSize = 14.sp, lineHeight = 21.sp),
            modifier = Modifier
                .constrainAs(text) { start.linkTo(image.end); top.linkTo(parent.top) }
                .padding(10.dp)
        )
    }
}
