/*
 * Shows a screen for choosing a broker for a client, built with Compose. The activity reads the
 * client name and id from its launch intent, makes the window draw edge to edge, then renders
 * SelectBrokerContent. That composable provides window insets, pads the Scaffold by the navigation
 * bar insets, and stacks a bold caption, a search field and BrokerEmptyView under a title bar
 * whose back action finishes the activity.
 */
package com.sohu.focus.customerfollowup.client.manager

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.BrokerEmptyView
import com.sohu.focus.customerfollowup.widget.SearchTextField
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

class InsetsTestActivity : StatusBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting off, content can draw under the system bars, so the composable must
        // apply the insets padding itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // clientName is null when the extra is absent, and clientId falls back to -1.
            SelectBrokerContent(
                this, intent.getStringExtra("clientName"),
                intent.getIntExtra("clientId", -1)
            )
        }
    }

    @Composable
    fun SelectBrokerContent(activity: FragmentActivity, clientName: String?, clientId: Int?) {
        // rememberInsetsPaddingValues below reads LocalWindowInsets, which this wrapper provides,
        // so the Scaffold must stay inside it.
        ProvideWindowInsets {
            Scaffold(
                modifier = Modifier.padding(rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars)),
                topBar = { TitleBar("选择顾问") { finish() } },
                bottomBar = {},
            ) {
                // The Scaffold's inner padding keeps the column from starting underneath the title
                // bar.
                Column(modifier = Modifier.padding(it)) {
                    // A null or empty clientName shows "-", so an intent with no name yields a
                    // caption ending in "-".
                    TextView(
                        text = "您正在分配客户${
                            if (clientName.isNullOrEmpty()) {
                                "-"
                            } else {
                                clientName
                            }
                        }" + "",
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp)) {
                        // The Search IME action makes the keyboard show a search key instead of
                        // Enter.
                        SearchTextField(
                            value = "",
                            onValueChange = {},
                            hint = "请输入顾问姓名",
                            textStyle = TextStyle(color = color_666666, fontSize = 14.sp),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Search
                            )
                        )
                    }
                    BrokerEmptyView()
                }
            }
        }
    }
}
