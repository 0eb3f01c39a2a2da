/*
 * Shows a titled list of clients handed over by start: the title string and a ClientList travel as
 * intent extras, and onCreate reads them once before building the Compose tree. The screen is a
 * title bar over a LazyColumn that shows either a single empty-state item or one card per client.
 * Tapping a card calls startClientDetail with that client's id. Each card puts the name and
 * telephone on one row, with the non-empty intent, mark and process names joined on the line
 * below.
 */
package com.sohu.focus.customerfollowup.homepage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.push.startClientDetail
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * 今日新增/接访/来访/跟进的客户：首页今日数据点开后的客户列表，点客户进入客户详情。
 */
class InfoUserTypeActivity : StatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra becomes an empty title rather than null.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // If the extra is absent or is not a ClientList, the as? cast yields null and orEmpty
        // turns that into an empty list, so the empty state shows.
        val clients = (intent.getSerializableExtra(EXTRA_CLIENTS) as? ClientList)?.list.orEmpty()
        setContent {
            ProvideWindowInsets {
                // Padding by the system bar insets keeps the content out from under the status and
                // navigation bars; ProvideWindowInsets above supplies LocalWindowInsets for this.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
                    color = color_F5F7FA
                ) {
                    Column {
                        TitleBar(title = title)
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            if (clients.isEmpty()) {
                                item { EmptyClients() }
                            } else {
                                // One ClientItem per client, in list order; no keys are given, so
                                // items are identified by position.
                                items(clients) { ClientItem(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun EmptyClients() {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 100.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "暂无客户", color = color_999999, fontSize = 14.sp)
        }
    }

    @Composable
    private fun ClientItem(client: ClientDetail) {
        // Modifier order matters here: the first padding spaces the cards apart, the white
        // background and the click area cover only the card, and the last padding insets the text
        // inside it.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(5.dp))
                .onClick { startClientDetail(client.id) }
                .padding(15.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = client.name, color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.padding(start = 10.dp))
                // The telephone follows the name after a 10 dp gap, on the same centered row.
                Text(text = client.telephone, color = color_999999, fontSize = 14.sp)
            }
            Spacer(modifier = Modifier.height(6.dp))
            // Empty parts are dropped before joining, so no stray separator appears; intent "A",
            // mark "" and process "B" gives "A · B", and three empty parts give an empty line.
            Text(
                text = listOf(client.intentName, client.markName, client.processName).filter { it.isNotEmpty() }.joinToString(" · "),
                color = color_999999,
                fontSize = 13.sp
            )
        }
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CLIENTS = "extra_clients"

        /**
         * Packs the title and the whole client list into the intent that onCreate reads back; the
         * screen receives its clients only this way.
         */
        fun start(activity: Activity, title: String, clients: ClientList) {
            val intent = Intent(activity, InfoUserTypeActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_CLIENTS, clients)
            activity.startActivity(intent)
        }
    }
}
