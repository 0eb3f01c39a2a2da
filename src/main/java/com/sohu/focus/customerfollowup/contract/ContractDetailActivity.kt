/*
 * Shows the detail of one signed contract, found by its order id. The start helper puts the id
 * into the launch intent, and onCreate reads it back and asks an activity-scoped ClientDetailVM to
 * load the contract. The loaded result reaches the Compose UI through contractDetailLiveData. Each
 * recomposition of DetailContent rebuilds three groups of label-to-value maps from the current
 * item, plus their title lists. It passes them, with the icon list, to DetailContentListBuilder,
 * which fills a LazyColumn.
 */
package com.sohu.focus.customerfollowup.contract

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
import com.sohu.focus.customerfollowup.data.ClientContractDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils

class ContractDetailActivity : StatusBarActivity() {
    private val viewModel: ClientDetailVM by viewModels()

    companion object {
        fun start(context: Context, orderId: String) {
            context.startActivity(Intent(context, ContractDetailActivity::class.java).apply {
                // The key "extra_order_id" must match the one read in onCreate, or the id is lost.
                putExtra("extra_order_id",orderId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, and that value is still passed to
        // getContractDetail.
        val orderId: String = intent.getStringExtra("extra_order_id") ?: ""
        // The lambda shows msg as a toast on every callback, and only the code check decides
        // whether the page stays open.
        viewModel.getContractDetail(orderId){ msg,code->
            ToastUtils.show(msg)
            // "927" closes the page
            if(code == "927") finish()
        }
        viewModel.addLoadingObserver(this, supportFragmentManager)
        // ProvideWindowInsets makes window insets available to every composable inside
        // DetailContent.
        setContent {
            ProvideWindowInsets {
                DetailContent()
            }
        }
    }

    @Composable
    fun DetailContent(){
        // observeAsState without an initial value yields null until the LiveData emits, so every
        // field below is read with safe calls.
        val item: ClientContractDetail? by viewModel.contractDetailLiveData.observeAsState()
        // Each title here is also a key in group0Data, and the list fixes the order of the rows.
        val group0Title = arrayListOf("签约房源","产品类型","房源id","户型","房源总价","建筑面积","建面单价","套内面积","套内单价")
        val group0Data = mutableMapOf(  // 字段名,字段值
            Pair(
                    "签约房源", EnumUtils.checkString(item?.estateName)
            ),
            Pair("产品类型", EnumUtils.checkString(item?.typeDesc)),
            Pair("房源id", EnumUtils.checkNumber(item?.estateId)),
            Pair("户型", EnumUtils.checkString(mutableListOf<String?>().apply {
                // A null layoutName or null item falls back to an empty first segment.
                add(item?.layoutName ?: "")
                // The structure is appended only when it is non-empty, so "3室" and "平层" join to
                // "3室-平层", while a null or empty structure leaves just "3室".
                if (item?.layoutStructure?.isNotEmpty() == true) add(item?.layoutStructure)
            }.joinToString("-"))),
            Pair("房源总价", EnumUtils.checkString(item?.estateTotalPriceDesc, "元")),
            Pair("建筑面积", EnumUtils.checkNumber(item?.estateBuildupArea, "㎡")),
            Pair("建面单价", EnumUtils.checkString(item?.estateBuildupPriceDesc, "元/㎡")),
            Pair("套内面积", EnumUtils.checkNumber(item?.estateInteriorArea, "㎡")),
            Pair("套内单价", EnumUtils.checkString(item?.estateInteriorPriceDesc, "元/㎡"))
        )



        // Each of these titles is also a key in group1Data below, in the same order as the map
        // entries.
        val group1Title = arrayListOf("合同状态","关闭原因","签约进度","草签时间","网签时间","合同编号","成交总价","成交建面单价","成交套内单价","折扣金额","折扣内容","合同归属顾问","合同创建时间","合同创建人","合同备注")
        val group1Data = mutableMapOf(  //字段名 字段值
            Pair("合同状态", EnumUtils.checkString(item?.statusDesc)),
            Pair("关闭原因", EnumUtils.checkString(item?.closeReasonName)),
            Pair("签约进度", EnumUtils.checkString(item?.processDesc)),
            Pair("草签时间", EnumUtils.checkString(item?.initialTime)),
            Pair("网签时间",EnumUtils.checkString(item?.signTime)),
            Pair("合同编号", EnumUtils.checkString(item?.orderNumber)),
            Pair("成交总价", EnumUtils.checkString(item?.totalPriceDesc, "元")),
            Pair("成交建面单价",EnumUtils.checkString(item?.avlBuildupPriceDesc, "元/㎡")),
            Pair("成交套内单价", EnumUtils.checkString(item?.avlInteriorPriceDesc, "元/㎡")),
            Pair("折扣金额",EnumUtils.checkString(item?.discountDesc, "元")),
            Pair("折扣内容",EnumUtils.checkString(item?.discountContent)),
            Pair("合同归属顾问",EnumUtils.checkString(item?.brokerName)),
            Pair("合同创建时间",EnumUtils.checkString(item?.contractCreateTime)),
            Pair("合同创建人",EnumUtils.checkString(item?.creator)),
            Pair("合同备注",StringUtils.replaceWithBlank(EnumUtils.checkString(item?.comment)))
        )

        val group2Title = arrayListOf("客户姓名","客户手机号","客户证件号")
        // group2Data is null when item or clientList is null; otherwise it holds one map per
        // client, in clientList order, keyed by the group2Title strings.
        val group2Data = item?.clientList?.map { orderClient->
                mutableMapOf(  //字段名 字段值
                    Pair("客户姓名", EnumUtils.checkString(orderClient.name)),
                    Pair("客户手机号", EnumUtils.checkString(orderClient.telephone)),
                    Pair("客户证件号", EnumUtils.checkString(orderClient.cardNum))
                )
            }
        // Six icon resources are collected here and passed as one list to the builder.
        val groupIcon = listOf(R.drawable.client_index_1,R.drawable.client_index_2,R.drawable.client_index_3,R.drawable.client_index_4,R.drawable.client_index_5,R.drawable.client_index_6)

        LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()){
            // DetailContentListBuilder returns a function that is applied at once to this
            // LazyColumn's list scope, which adds the rows.
            DetailContentListBuilder(group2Data, item, group0Title, group0Data, group1Title, group1Data, group2Title, groupIcon)(this)
        }
    }
}
