package com.sohu.focus.customerfollowup.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Placeholder shown when there are no messages.
 */
@Composable
fun EmptyMessage(modifier: Modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.icon_message_empty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = "暂无消息",
            color = color_999999, fontSize = 14.sp
        )
    }
}

/**
 * 消息中心：消息类型列表，每类显示最新一条和未读数，点击进入该类消息（MessageDetailActivity）。
 */
class MessageListActivity : StatusBarActivity() {

    val viewModel: MessageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.addLoadingObserver(this, supportFragmentManager)
        setContent {
            ProvideWindowInsets {
                MessageListActivityOnCreateContent(this)()
            }
        }
    }

    /** The unread counts change once a type was read, so the list is asked for on every return. */
    override fun onResume() {
        super.onResume()
        viewModel.getMessageList()
    }

    companion object {
        /** from names the screen the list was opened from. */
        fun start(context: Context, from: String) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
