package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.AbandonFailDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonLoadingProcessDialog
import com.sohu.focus.customerfollowup.client.assign.AbandonSuccessDialog
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.Margin
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Client detail page. It is open so that other pages can extend it.
 */
open class ClientDetailActivity: StatusBarActivity() {

    companion object {

        /**
         * The key is the same literal as EXTRA_CLIENT_ID, so readers of either will find the id.
         */
        fun newIntent(context: Context, clientId: Int): Intent {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            return intent
        }

        const val EXTRA_CLIENT_ID = "extra_client_id"
        const val EXTRA_FROM = "extra_from"

        /**
         * Same as newIntent, plus the from value under EXTRA_FROM, then starts the page from the
         * given context.
         */
        fun start(context: Context, clientId: Int, from: Int) {
            val intent = newIntent(context, clientId)
            intent.putExtra(EXTRA_FROM, from)
            context.startActivity(intent)
        }
    }

    /**
     * Bottom action bar for the detail page. It offers discarding the client, when allowed, and
     * changing the assigned consultant. A null detail still draws the bar, but adjusting does
     * nothing.
     */
    @Composable
    fun ProjectManagerBar(detail: ClientDetail?,
                          activity: FragmentActivity,
                          clientId: Int) {
        // One flag guards both buttons, so a fast second tap cannot open a second dialog or send a
        // duplicate request. Every path that ends an action must set it back to true.
        val canClick = remember { mutableStateOf(true) }
        val abandonResult = viewModel.abandonResult.observeAsState()
        // Runs again each time a new abandon result arrives. A result with an empty or null
        // requestId is ignored. Otherwise the fail and success counts pick the outcome. No
        // failures: refresh, show the success dialog, and close the page once that dialog is
        // closed. Only failures: show the fail dialog and stay on this page. Mixed: refresh, show
        // the fail dialog, and close the page once it is closed.
        LaunchedEffect(key1 = abandonResult.value, block = {
            if (!abandonResult.value?.requestId.isNullOrEmpty()) {
                if (abandonResult.value?.fail == 0) {
                    AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                    // Asks other pages listening on REFRESH_PAGE to reload, since the client has
                    // left their lists.
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    AbandonSuccessDialog {
                        canClick.value = true
                        finish()
                    }.show(supportFragmentManager, "javaClass")
                } else if ((abandonResult.value?.fail ?: 0) > 0 && abandonResult.value?.success == 0) {
                    AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                    AbandonFailDialog {
                        canClick.value = true
                    }.show(supportFragmentManager, "javaClass")
                } else if ((abandonResult.value?.fail ?: 0) > 0 && (abandonResult.value?.success ?: 0) > 0) {
                    AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                    // Some clients were abandoned, so listening pages still need to refresh even
                    // though the fail dialog is shown.
                    Bus.with("REFRESH_PAGE").post(lifecycleScope, Unit)
                    AbandonFailDialog {
                        canClick.value = true
                        finish()
                    }.show(supportFragmentManager, "javaClass")
                }
            }
        })
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A one-pixel hairline, converted to dp so it stays one pixel on every density.
            Divider(color = color_E5E5E5, thickness = ScreenUtil.getPx2dp(1).dp)
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(74.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.padding(15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The discard button appears only when mark is 4 or brokerId is 0. When it is
                    // hidden, the adjust button is the only weighted child and fills the whole
                    // row.
                    if (detail?.mark == 4 || detail?.brokerId == 0) {
                        // 丢弃客户按钮
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(
                                    color = color_134AED_10,
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .onClick {
                                    if (!canClick.value) return@onClick
                                    canClick.value = false
                                    ConfirmDialog(supportFragmentManager)
                                        .size(270, 154)
                                        .content(
                                            "客户丢弃后会进入客户垃圾箱\n" +
                                                    "垃圾箱客户不参与案场常规流程统计",
                                            getColor(R.color.color_222222),
                                            16,
                                            margin = Margin(0, 0)
                                        )
                                        .leftButton(
                                            "取消",
                                            getColor(R.color.color_134AED),
                                            16
                                        ) {
                                            // Cancelling only unlocks the buttons; nothing is
                                            // sent.
                                            canClick.value = true
                                        }
                                        .rightButton(
                                            "确定",
                                            getColor(R.color.color_999999),
                                            16
                                        ) {
                                            // The loading dialog is shown before the request
                                            // starts. The callback dismisses it and unlocks the
                                            // buttons. The result effect above also dismisses it
                                            // on each of its three outcomes.
                                            AbandonLoadingProcessDialog.show(supportFragmentManager)
                                            viewModel.abandonClients(clientId) {
                                                AbandonLoadingProcessDialog.dismiss(supportFragmentManager)
                                                canClick.value = true
                                            }
                                            // Keeps both buttons locked while the abandon request
                                            // is running, so the confirm dialog's own dismissal
                                            // does not re-enable them early.
                                            canClick.value = false
                                        }
                                        .onDismiss {
                                            // Re-enables the buttons when the dialog is closed
                                            // without using either button, for example by back or
                                            // an outside tap.
                                            canClick.value = true
                                        }
                                        .show()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "丢弃客户",
                                style = TextStyle(
                                    color = color_134AED,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                        }
                        Spacer(modifier = Modifier.width(10.dp))
                    }

                    // 调整顾问按钮
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                color = color_134AED,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .onClick {
                                if (!canClick.value) {
                                    return@onClick
                                }
                                canClick.value = false
                                // Without a loaded detail there is no cityCode or cityId to send,
                                // so the tap stops here.
                                if (detail == null) {
                                    return@onClick
                                }
                                // Result codes 1, 2 and 4 block the action and only show a toast.
                                // Any other code opens the consultant dialog.
                                activity.check(clientId, detail.cityCode) {
                                    when (it) {
                                        1 -> ToastFactory.showICenterToast("同行,不可领取")
                                        2 -> ToastFactory.showICenterToast("竞对线索,不可领取")
                                        4 -> {
                                            ToastFactory.showICenterToast("公司权限不足\n无法领取客户")
                                        }
                                        else -> {
                                            // A single change entry for this client. The
                                            // FOLLOW_LIST type and brokerId -1 are passed through
                                            // as given.
                                            val dialog = AdjustConsultantDialog.show(supportFragmentManager,
                                                mutableListOf<AdjustConsultantChangeRelationParams>().apply {
                                                    add(
                                                        AdjustConsultantChangeRelationParams(
                                                            type = FOLLOW_LIST,
                                                            clientId = clientId,
                                                            brokerId = -1
                                                        )
                                                    )
                                                },
                                                detail.cityId,
                                                animationStyle = defaultAdjustConsultantDialogAnimationStyle,
                                                Pair(Any::class.java, "client_detail")
                                            ) {
                                                // Only an "ok" reply closes the dialog and reloads
                                                // the detail. Any other reply leaves the dialog open
                                                // so the user can retry or close it.
                                                viewModel.changeRelation(it.ids, it.merchantId, -1, 2) {
                                                            if (it == "ok") {
                                                                AdjustConsultantDialog.dismiss(supportFragmentManager)
                                                                viewModel.loadClientDetail(clientId)
                                                            }
                                                        }
                                                    }
                                            // Closing the consultant dialog by any means unlocks
                                            // the buttons.
                                            dialog.setOnDismissListener { canClick.value = true }
                                        }
                                    }


                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "调整归属顾问",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }
    }
}
