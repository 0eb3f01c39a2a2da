/*
 * Shows one saved WiFi network, read from the wifiName and password extras, and lets the user edit
 * or delete it. Every path that closes the page sets RESULT_OK. When the edit screen or the view
 * model reports a card disconnect, the result also carries card_disconnect=true, so the caller can
 * tell that case apart. Deletion runs through WifiViewModel: clicks send it events, and a
 * LaunchedEffect reacts to the UiEvents on its event flow by showing dialogs, a spinner or
 * finishing. Callers open the page with start, or with newIntent when they need its result.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiEvent
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiViewModel
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * WiFi 配置详情页（Compose）。
 * 承载 WiFi 查看/删除交互与视图。
 */
class WifiConfigDetailActivity : StatusBarActivity() {

    /**
     * Created lazily and scoped to this activity, so it survives configuration changes;
     * DeleteWifiAction reaches it through this internal property.
     */
    internal val viewModel: WifiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DetailContent()
        }
    }

    @Composable
    private fun DetailContent() {
        // Registered during composition so the edit screen's result returns here. A RESULT_OK from
        // the edit screen also closes this page and passes card_disconnect on. Any other result
        // code leaves the page open.
        val wifiEditLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Compared with true because data may be null; a missing intent or a missing extra
                // counts as no disconnect.
                val disconnect = result.data?.getBooleanExtra("card_disconnect", false) == true
                if (disconnect) {
                    // Builds a fresh intent instead of forwarding the edit screen's data, so only
                    // the card_disconnect flag reaches the caller.
                    val data = Intent().apply { putExtra("card_disconnect", true) }
                    setResult(RESULT_OK, data)
                    finish()
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }

        // Collect events
        LaunchedEffect(true) {
            // Keyed on a constant, so it starts once when DetailContent enters composition and
            // keeps collecting until it leaves; events with no branch below are ignored.
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is WifiViewModel.UiEvent.WifiDeleteSuccess -> {
                        // Hides the spinner that ShowLoading opened before closing, then reports a
                        // plain success with no extras.
                        ProgressDialog.dismiss(supportFragmentManager)
                        setResult(RESULT_OK)
                        finish()
                    }
                    is WifiViewModel.UiEvent.WifiDeleteFail -> {
                        // On failure the spinner is hidden but the page stays open, so the user
                        // can try again.
                        ProgressDialog.dismiss(supportFragmentManager)
                    }
                    is WifiViewModel.UiEvent.CardDisconnect -> {
                        // The view model's message is shown before the page closes with
                        // card_disconnect=true, the same result the edit path forwards.
                        ToastUtils.show(event.message)
                        val data = Intent().apply { putExtra("card_disconnect", true) }
                        setResult(RESULT_OK, data)
                        finish()
                    }
                    is WifiViewModel.UiEvent.ShowLoading -> {
                        ProgressDialog.show(supportFragmentManager)
                    }
                    is WifiViewModel.UiEvent.ShowConfirmDialog -> {
                        // Deletion needs this second confirmation: only the right button sends
                        // ConfirmDeleteWifi, and the left button has no action attached here.
                        ConfirmDialog(supportFragmentManager, false)
                            .size(270, 154)
                            .title("删除此网络", getColor(R.color.color_222222), 16, bold = true)
                            .content("将停止自动连接此网络，再次连接时需要重新配置账号密码", getColor(R.color.color_666666), 14)
                            .leftButton("取消", getColor(R.color.color_999999), 16)
                            .rightButton("确定", getColor(R.color.color_134AED), 16) {
                                // Uses the name carried by the event rather than the intent extra,
                                // and logs it under DELETE_WIFI after the request is sent.
                                viewModel.onEvent(WifiEvent.ConfirmDeleteWifi(event.wifiName))
                                Logger.w(LogEvent.DELETE_WIFI, "${event.wifiName}")
                            }
                            .show()
                    }
                    else -> {}
                }
            }
        }

        // Pads the surface by the system bar insets so the content stays clear of the status and
        // navigation bars.
        ProvideWindowInsets {
            Surface(modifier = Modifier
                .fillMaxSize()
                .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
            ) {
                // The handlers are rebuilt on each recomposition; each one reads the intent extras
                // when clicked, not when built.
                DetailBody(
                    onEditClick = WifiEditLauncher(wifiEditLauncher, this),
                    onDeleteClick = DeleteWifiAction(this)
                )
            }
        }
    }

    /**
     * The saved network: its name and hidden password, a button to change it and one to delete it.
     */
    @Composable
    private fun DetailBody(onEditClick: () -> Unit, onDeleteClick: () -> Unit) {
        Column(
            modifier = Modifier
                .background(color_F5F7FA)
                .fillMaxSize()
        ) {
            TitleBar(title = "WI-FI详情")
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
            ) {
                // A missing name shows as blank instead of failing.
                DetailRow("账号", intent.getStringExtra("wifiName") ?: "")
                // Masks the password with one dot per character, so only its length shows; for
                // example, a 6-character password becomes six dots and a missing one shows
                // nothing.
                DetailRow("密码", "●".repeat((intent.getStringExtra("password") ?: "").length))
                Spacer(modifier = Modifier.height(30.dp))
                FillWidthButton(text = "修改", onClick = onEditClick)
                Text(
                    text = "删除此网络",
                    color = color_EE4433,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 15.dp)
                        .onClick(onClick = onDeleteClick)
                )
            }
        }
    }

    @Composable
    private fun DetailRow(label: String, value: String) {
        Row(modifier = Modifier.height(47.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = label, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(text = value, color = color_222222, fontSize = 14.sp, modifier = Modifier.padding(start = 20.dp))
        }
        Divider(color = color_E5E5E5, thickness = ScreenUtil.getPx2dp(1).dp)
    }

    companion object {
        /**
         * Starts the page without waiting for a result, so the RESULT_OK and card_disconnect data
         * set here go unread; use newIntent with a result launcher to receive them.
         */
        fun start(context: Context, wifiName: String, password: String) {
            val intent = Intent(context, WifiConfigDetailActivity::class.java)
            intent.putExtra("wifiName", wifiName)
            intent.putExtra("password", password)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start, for callers that launch it for a result.
         */
        fun newIntent(context: Context, wifiName: String, password: String): Intent {
            return Intent(context, WifiConfigDetailActivity::class.java).apply {
                putExtra("wifiName", wifiName)
                putExtra("password", password)
            }
        }
    }
}
