/*
 * Builds the add-follow-up screen for a client as a composable function object. On first
 * composition it starts loading the client's tags and fields. It then lays out a title bar, a lazy
 * list whose content comes from FollowLazyColumnContent, and a bottom bar. The bottom bar appears
 * only while the soft keyboard is closed. Its confirm button is enabled only when a local
 * clickable state is true and every entry of the view model's followCheckFlag is true; that
 * clickable state is also passed to FollowConfirmClick.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.Keyboard
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.keyboardAsState
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * lambda is expected, with the activity and tip flag fixed at construction.
 */
internal class ClientFollowContent(val activity: AddClientFollowActivity, val needShowBottomTip: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // The constant key means the load starts once each time this content enters composition,
        // is not restarted on recomposition, and is cancelled when the content leaves composition.
        LaunchedEffect(true) {
            loadClientTagsAndFields(activity)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            TitleBar(title = "新增跟进")
            // Weight 1f gives the list all height left after the title bar and bottom bar, which
            // keeps the bar pinned to the bottom.
            LazyColumn(modifier = Modifier.weight(1f), content = FollowLazyColumnContent(activity))

            // the bottom bar is hidden while the soft keyboard is open
            if (keyboardAsState().value == Keyboard.Closed) {
                // Box children are drawn in order, so the white column is painted over the 5dp
                // elevated surface.
                Box(contentAlignment = Alignment.TopStart) {


                    Surface(modifier = Modifier
                        .height(5.dp)
                        .fillMaxWidth()
                        , elevation = 5.dp) {

                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = 15.dp, vertical = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The tip row depends only on the constructor flag, not on any state, so
                        // it never toggles while this content lives.
                        if (needShowBottomTip) {
                            Row(modifier = Modifier.padding(vertical = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                Image(painter = painterResource(id = R.drawable.icon_alert_recycle_client), contentDescription = null)
                                Text(text = "跟进前请电话联系客户，否则客户仍会被回收", modifier = Modifier.padding(start = 2.dp), style = TextStyle(color = color_7788BB, fontSize = 12.sp))
                            }
                        }
                        //按钮部分
                        val isClickable = remember {
                            // Remembered so the value survives recomposition; it starts true, so
                            // the button's state depends only on the check flags at first.
                            mutableStateOf(true)
                        }

                        // The top padding is 0dp when the tip row is shown, because that row
                        // already carries 10dp of vertical padding, and 15dp otherwise.
                        FillWidthButton(
                            text = "确定",
                            enabled = if (isClickable.value) {
                                // This ANDs all flags together; for example, flags of true, false,
                                // true give false. reduce throws on an empty collection, so at
                                // least one flag must exist.
                                activity.viewModel
                                    .followCheckFlag.reduce { acc, followCuli -> acc && followCuli }
                            } else false,
                            onClick = FollowConfirmClick(activity,
                                isClickable),
                            modifier = Modifier.padding(top = if (needShowBottomTip) 0.dp else 15.dp, bottom = 15.dp)
                        )
                    }
                }
            }
        }
    }

}
