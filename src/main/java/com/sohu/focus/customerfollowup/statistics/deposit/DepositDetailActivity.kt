/*
 * Shows the details of one deposit record in a Compose list. The companion start method passes the
 * record id as an Intent extra, and onCreate reads it back and asks DepositViewModel to load the
 * record. DetailContent then renders whatever the view model's depositDetail LiveData holds. A
 * failed load shows the error message as a toast, and error code "927" also closes the screen.
 * Each row pairs a fixed label with its formatted value.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.statistics.deposit.viewmodel.DepositViewModel
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils

class DepositDetailActivity : StatusBarActivity() {
    private val viewModel by viewModels<DepositViewModel>()

    companion object {
        // The "id" extra key must match the one read in onCreate, or the screen falls back to id
        // 0.
        fun start(context: Context, id: Int) {
            val starter = Intent(context, DepositDetailActivity::class.java).putExtra("id", id)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts before setContent, so the first compose pass may run before any data has
        // arrived.
        viewModel.getDepositDetail(intent.getIntExtra("id", 0)) { errMsg, errCode ->
            ToastUtils.show(errMsg)
            if (errCode == "927") {
                finish()
            }
        }
        // Loading feedback is tied to this activity's lifecycle and shown through its fragment
        // manager.
        viewModel.addLoadingObserver(this, supportFragmentManager)
        setContent {
            ProvideWindowInsets(
                consumeWindowInsets = false,
                windowInsetsAnimationsEnabled = false
            ) {
                DetailContent()
            }
        }
    }

    @Composable
    fun DetailContent() {
        // Recomposes whenever depositDetail changes. Data is null until a value arrives, so every
        // field below is read with a safe call.
        val data = viewModel.depositDetail.observeAsState().value
        // The order of rows on screen comes from this list, not from the map below.
        val titleList = listOf<String>(
            "客户姓名",
            "客户手机号",
            "认筹房源",
            "项目排号",
            "应收认筹金",
            "认筹归属顾问",
            "认筹单状态",
            "认筹单来源",
            "活动名称",
            "认筹备注"
        )
        // Keys must match titleList exactly, because rows are looked up by label. A label with no
        // matching key shows an empty string.
        val resultList = mutableMapOf(
            "客户姓名" to EnumUtils.checkString(data?.clientName),
            "客户手机号" to EnumUtils.checkString(data?.clientTelephone),
            "认筹房源" to EnumUtils.checkString(data?.estateAllName),
            "项目排号" to EnumUtils.checkNumber(data?.rank),
            // Only an explicitly empty amount is shown as "-"
            "应收认筹金" to if (data?.totalAmountStr?.isEmpty() == true) "-" else EnumUtils.checkString(
                StringUtils.formatTransform(data?.totalAmountStr), "元"
            ),
            "认筹归属顾问" to EnumUtils.checkString(data?.brokerName),
            "认筹单状态" to EnumUtils.checkString(data?.statusDesc),
            "认筹单来源" to EnumUtils.checkString(data?.sourceName),
            "活动名称" to EnumUtils.checkString(data?.depositActivityName),
            "认筹备注" to StringUtils.replaceWithBlank(EnumUtils.checkString(data?.comment))
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            items(titleList) { title ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(text = title)
                    // Each value is looked up by its label. For example, "客户姓名" yields the checked
                    // clientName.
                    Text(text = resultList[title] ?: "")
                }
            }
        }
    }
}
