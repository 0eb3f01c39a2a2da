/*
 * Shows the details of one subscription order. onCreate reads the order id from the intent, asks
 * ClientDetailVM to load it, hooks up the loading observer and sets the Compose content.
 * DetailContent observes subscriptionDetailLiveData and, on each emission, rebuilds the label
 * lists and label-to-value maps for the house, order and buyer sections. It then hands them to
 * SubscriptionDetailActivityDetailContent1, which fills a LazyColumn. start in the companion is
 * the launch path and writes the id under the same extra key that onCreate reads.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils

class SubscriptionDetailActivity : StatusBarActivity() {

    /**
     * viewModels scopes the VM to this activity, so it outlives configuration changes. onCreate
     * still requests the detail again each time it runs.
     */
    internal val viewModel by viewModels<ClientDetailVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one written in start. A missing extra yields null, which is sent
        // to the VM as an empty string.
        val orderId = intent.getStringExtra("extra_order_id")
        // The callback toasts msg for whatever code it receives. Only code "927" also closes the
        // activity.
        viewModel.getSubscriptionDetail(orderId ?: "") { msg, code ->
            ToastUtils.show(msg)
            // Code "927" means the order can no longer be shown, so leave the page
            if (code == "927") finish()
        }
        // Registered with this activity and its fragment manager, so the loading state follows the
        // same request started above.
        viewModel.addLoadingObserver(this, supportFragmentManager)

        setContent {
            ProvideWindowInsets {
                DetailContent()
            }
        }
    }

    @Composable
    fun DetailContent() {
        // Until the first emission this is null, so every value below is computed from null
        // fields.
        val subscriptionDetail by viewModel.subscriptionDetailLiveData.observeAsState()

        // Each title here also appears as a key in houseInfoMap. Adding a row means editing both
        // the title list and the map.
        val houseTitleId = arrayListOf(
            "认购房源",
            "产品类型",
            "房源id",
            "户型",
            "房源总价",
            "建筑面积",
            "建面单价",
            "套内面积",
            "套内单价",
        )
        // The layout name is always added, but the structure only if it is non-empty. For example,
        // name A and structure B join to "A-B", while an empty structure gives just "A" with no
        // trailing dash. A null detail gives a single "" entry.
        val layouts = mutableListOf<String?>().apply {
            add(subscriptionDetail?.layoutName ?: "")
            subscriptionDetail?.layoutStructure?.let {
                if (it.isNotEmpty()) add(it)
            }
        }
        val houseInfoMap = mutableMapOf(
            "认购房源" to EnumUtils.checkString(subscriptionDetail?.estateName),
            "产品类型" to EnumUtils.checkString(subscriptionDetail?.typeDesc),
            "房源id" to EnumUtils.checkNumber(subscriptionDetail?.estateId),
            "户型" to EnumUtils.checkString(layouts.joinToString("-")),
            "房源总价" to EnumUtils.checkString(subscriptionDetail?.estateTotalPriceDesc, "元"),
            "建筑面积" to EnumUtils.checkNumber(subscriptionDetail?.estateBuildupArea, "㎡"),
            "建面单价" to EnumUtils.checkString(subscriptionDetail?.estateBuildupPriceDesc, "元/㎡"),
            "套内面积" to EnumUtils.checkNumber(subscriptionDetail?.estateInteriorArea, "㎡"),
            "套内单价" to EnumUtils.checkString(subscriptionDetail?.estateInteriorPriceDesc, "元/㎡"),
        )

        val clientInfoTitleId = arrayListOf(
            "认购单状态",
            "关闭原因",
            "认购单来源",
            "成交总价",
            "认购时间",
            "成交套内单价",
            "成交建面单价",
            "折扣金额",
            "折扣内容",
            "认购归属顾问",
            "认购单创建时间",
            "认购单创建人",
            "认购备注",
        )
        // Same pairing as the house section: every entry of clientInfoTitleId has a key here. The
        // remark value is additionally passed through StringUtils.replaceWithBlank after
        // checkString.
        val clientInfoMap = mutableMapOf(
            "认购单状态" to EnumUtils.checkString(subscriptionDetail?.statusDesc),
            "关闭原因" to EnumUtils.checkString(subscriptionDetail?.closeReasonName),
            "认购单来源" to EnumUtils.checkString(subscriptionDetail?.sourceDesc),
            "成交总价" to EnumUtils.checkString(subscriptionDetail?.totalPriceDesc, "元"),
            "认购时间" to EnumUtils.checkString(subscriptionDetail?.subscriptionTime),
            "成交套内单价" to EnumUtils.checkString(subscriptionDetail?.avlInteriorPriceDesc, "元/㎡"),
            "成交建面单价" to EnumUtils.checkString(subscriptionDetail?.avlBuildupPriceDesc, "元/㎡"),
            "折扣金额" to EnumUtils.checkString(subscriptionDetail?.discountDesc, "元"),
            "折扣内容" to EnumUtils.checkString(subscriptionDetail?.discountContent),
            "认购归属顾问" to EnumUtils.checkString(subscriptionDetail?.recordBrokerName),
            "认购单创建时间" to EnumUtils.checkString(subscriptionDetail?.subscriptionCreateTime),
            "认购单创建人" to EnumUtils.checkString(subscriptionDetail?.creator),
            "认购备注" to StringUtils.replaceWithBlank(EnumUtils.checkString(subscriptionDetail?.comment)),
        )
        val clientTitleId = arrayListOf(
            "客户姓名",
            "客户手机号",
            "客户证件号",
        )
        // Null when the detail or its clientList is null. Otherwise there is one map per buyer,
        // each with the three keys in clientTitleId.
        val clients = subscriptionDetail?.clientList?.map {
            mutableMapOf(
                "客户姓名" to EnumUtils.checkString(it.name),
                "客户手机号" to EnumUtils.checkString(it.telephone),
                "客户证件号" to EnumUtils.checkString(it.cardNum),
            )
        }
        // A fixed list of six drawables, passed together with clients.
        val clientIcons = listOf(
            R.drawable.client_index_1,
            R.drawable.client_index_2,
            R.drawable.client_index_3,
            R.drawable.client_index_4,
            R.drawable.client_index_5,
            R.drawable.client_index_6,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
        ) {
            // The helper call returns a function, and invoking it with this LazyListScope adds its
            // rows to the column.
            SubscriptionDetailActivityDetailContent1(
                clients,
                subscriptionDetail,
                houseTitleId,
                houseInfoMap,
                clientInfoTitleId,
                clientInfoMap,
                clientTitleId,
                clientIcons,
            )(this)
        }
    }

    companion object {
        /**
         * Builds the explicit intent that onCreate expects, with orderId under "extra_order_id".
         */
        fun start(context: Context, orderId: String) {
            val intent = Intent(context, SubscriptionDetailActivity::class.java)
            intent.putExtra("extra_order_id", orderId)
            context.startActivity(intent)
        }
    }

}
