/*
 * Hosts a Compose screen that configures the work card's Wi-Fi, opened through start or newIntent
 * with "wifiName" and "password" extras. onCreate watches WorkCardClient.workCardStatus and sends
 * WifiEvent.CardDisconnect to the view model whenever the card is not online, then sets the
 * Compose content. DetailContent collects the view model's eventFlow and turns each UiEvent into a
 * progress dialog, a failure dialog, a toast, a result code or finishing the activity.
 * ProgressDialog is shown and dismissed through the same supportFragmentManager, so each terminal
 * event dismisses the loading dialog that ShowLoading opened.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.data.WorkCardDeviceInfo
import com.sohu.focus.customerfollowup.workcard.ui.dialog.WifiConnectFailDialog
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiEvent
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiViewModel
import com.sohu.focus.customerfollowup.workcard.viewmodel.WifiViewModel.UiEvent
import kotlinx.coroutines.flow.collectLatest

/**
 * Wifi配置界面
 */
class WifiEditActivity : StatusBarActivity() {

    companion object {

        /**
         * Plain startActivity launch: the result set when the screen finishes goes back to no
         * caller, so use newIntent with a result launcher when the outcome is needed.
         */
        fun start(context: Context, wifiName: String,password:String) {
            val intent = Intent(context, WifiEditActivity::class.java)
            intent.putExtra("wifiName", wifiName)
            intent.putExtra("password",password)
            context.startActivity(intent)
        }

        /**
         * Uses the same extra keys as start; oldName reads the "wifiName" key, so the keys must
         * stay in sync.
         */
        fun newIntent(context: Context, wifiName: String, password: String): Intent {
            return Intent(context, WifiEditActivity::class.java).apply {
                putExtra("wifiName", wifiName)
                putExtra("password",password)
            }
        }
    }

    /**
     * Activity-scoped, so it survives configuration changes, and its eventFlow drives every
     * navigation decision in DetailContent.
     */
    internal val viewModel: WifiViewModel by viewModels()

    /**
     * Lazy, so the extra is read on first use rather than at construction; a missing extra becomes
     * "".
     */
    internal val oldName: String by lazy { intent.getStringExtra("wifiName") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed; any online value other than 1 counts as disconnected.
        Observer<WorkCardDeviceInfo> { workCardStatus ->
            if (workCardStatus.online != 1) {
                viewModel.onEvent(WifiEvent.CardDisconnect)
            }
        }.apply {
            WorkCardClient.workCardStatus.observe(this@WifiEditActivity, this)
        }

        setContent {
            DetailContent()
        }
    }

    @Composable
    private fun DetailContent() {
        // The constant key starts the collector once while DetailContent stays composed and
        // cancels it when DetailContent leaves composition.
        LaunchedEffect(true) {
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is UiEvent.WifiConfigSuccess -> {
                        ProgressDialog.dismiss(supportFragmentManager)
                        // RESULT_OK without the "card_disconnect" extra marks a successful
                        // configuration.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    is UiEvent.WifiConfigFail -> {
                        ProgressDialog.dismiss(supportFragmentManager)
                        // The screen stays open after a failure, so the user can try again.
                        WifiConnectFailDialog().apply {
                            show(supportFragmentManager, "WifiConnectFailDialog")
                        }
                    }
                    is UiEvent.CardDisconnect -> {
                        ProgressDialog.dismiss(supportFragmentManager)
                        ToastUtils.show(event.message)
                        // Both success and disconnect return RESULT_OK, so this extra is the only
                        // thing that tells the caller the card went offline.
                        val intent = Intent().apply { putExtra("card_disconnect", true) }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    is UiEvent.ShowLoading -> {
                        ProgressDialog.show(supportFragmentManager)
                    }
                    else -> {}
                }
            }
        }
        // Passes false for both flags, so window insets are not consumed and inset animations are
        // off; system-bar padding keeps the surface clear of the status and navigation bars.
        ProvideWindowInsets(false, false) {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars)
                    )
            ) {
                // Builds the lambda object with this activity and invokes it at once as the
                // surface content.
                WifiEditActivityDetailContent2Lambda(this@WifiEditActivity)()
            }
        }

    }
}
