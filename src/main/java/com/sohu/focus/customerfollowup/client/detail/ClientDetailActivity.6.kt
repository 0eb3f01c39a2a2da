package com.sohu.focus.customerfollowup.client.detail

import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ViewIntentLabelBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_14
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF_14
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_14

class ClientDetailActivity : StatusBarActivity() {

    @Composable
    fun IntentLabel(intentName: String, onFastClick: () -> Unit = {}) {
        // Unlike ProcessLabel, the text is set in the update block, so it is reapplied on every
        // recomposition with a new intentName.
        AndroidViewBinding(
            factory = ViewIntentLabelBinding::inflate,
            modifier = Modifier.onFastClick(onClick = onFastClick)
        ) {
            this.tvIntentName.text = intentName
        }
    }

    @Composable
    fun ProcessLabel(processName: String, onFastClick: () -> Unit = {}) {
        // The factory runs only when the view is first created, so later changes to processName
        // reach the TextView only through update; dropping update would leave the first name
        // showing.
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.view_process_label, null).apply {
                    findViewById<TextView>(R.id.tvProcessName).text = processName
                }
            },
            modifier = Modifier.onFastClick(onClick = onFastClick),
            update = { view ->
                view.findViewById<TextView>(R.id.tvProcessName).text = processName
            }
        )
    }

    @Composable
    fun MarkLabel(markType: Int, onFastClick: () -> Unit) {
        // Mark types other than 1 to 4 render nothing.
        when (markType) {
            // Each mark type pairs a light background color (the _14 variant) with its full color.
            1 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_not_mark,
                    "未标记",
                    color_FFA433_14,
                    color_FFA433,
                    onClick = onFastClick
                )
            }
            // Types 1 and 2 share the same orange colors and differ only in icon and text.
            2 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_need_follow,
                    "需再跟进",
                    color_FFA433_14,
                    color_FFA433,
                    onClick = onFastClick
                )
            }
            3 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_active_client,
                    "有效客户",
                    color_44CCAA_14,
                    color_44CCAA,
                    onClick = onFastClick
                )
            }
            4 -> {
                CommonMarkLabel(
                    R.drawable.icon_client_mark_invalid_client,
                    "无效客户",
                    color_9EA8AF_14,
                    color_9EA8AF,
                    onClick = onFastClick
                )
            }
            else -> Unit
        }
    }
}
