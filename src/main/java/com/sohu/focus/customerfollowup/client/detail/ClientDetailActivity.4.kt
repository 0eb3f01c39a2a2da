package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AbandonFailDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonLoadingProcessDialog

/**
 * Detail screen for one client, which it identifies by the "extra_client_id" Int extra. Both the
 * start and newIntent builders put that extra under the same key.
 */
class ClientDetailActivity: StatusBarActivity() {

    companion object {
        /**
         * Starts the screen right away from the given context. "from" goes in as an Int extra next
         * to the client id.
         */
        fun start(context: Context, clientId: Int, from: Int) {
            Intent(context, ClientDetailActivity::class.java).apply {
                putExtra("extra_client_id", clientId)
                putExtra("extra_from", from)
            }.also {
                context.startActivity(it)
            }
        }

        /**
         * Unlike start, this only builds the intent and sets no "extra_from" extra, so the caller
         * decides how to launch it.
         */
        fun newIntent(context: Context, clientId: Int): Intent {
            return Intent(context, ClientDetailActivity::class.java).apply {
                putExtra("extra_client_id", clientId)
            }
        }

        /**
         * Closes the abandon progress dialog and shows the failure dialog instead.
         */
        internal fun abandonErrorHandle(activity: ClientDetailActivity, state: MutableState<Boolean>) {
            // The progress dialog is dismissed first, so the failure dialog never appears while it
            // is still up.
            AbandonLoadingProcessDialog.dismiss(activity.supportFragmentManager)
            val dialog = AbandonFailDialog {
                // The failure dialog's callback sets the caller's state to true. Compose code that
                // observes that state can then react.
                state.value = true
            }
            // "javaClass" is used here as a literal tag string.
            dialog.show(activity.supportFragmentManager, "javaClass")
        }
    }

    /**
     * Hint bar shown when contacting the current client is not allowed.
     */
    @Composable
    fun PhoneHideHintBar() {
        // The height of 79.5dp fits both lines: 24dp plus 21dp of text, with the rest left as
        // centred padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(79.5.dp)
                .background(colorResource(id = R.color.color_E2E9F4)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Text height matches the lineHeight of 24sp, so one line fills it exactly.
                Text(text = "\u4e0d\u5141\u8bb8\u8054\u7cfb\u5f53\u524d\u5ba2\u6237", modifier = Modifier.height(24.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_222222),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                    )
                )
                Text(text = "\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u6848\u573a\u7ba1\u7406\u5458", modifier = Modifier.height(21.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.color_666666),
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                    )
                )
            }
        }

    }

}
