/*
 * Shows a customer's basic details as a scrolling list of labelled rows. The client detail comes
 * from ClientDetailVM's LiveData, and each field is turned into text through EnumUtils.checkString
 * and stored in a map under a Chinese label. A separate label list fixes the order of the rows.
 * Both are rebuilt on every recomposition, and each label is passed to ClientBaseInfoItem together
 * with the whole map.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.utils.EnumUtils

/**
 * 客户基础信息列表
 */
@Composable
fun ClientBaseInfoPage() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this page
    // reads the same client detail as other composables under that owner.
    val viewModel: ClientDetailVM = viewModel()
    // Its value can be null before the detail loads, so every field below is read through safe
    // calls.
    val clientDetailState = viewModel.clientDetailLiveData.observeAsState()

    // This list sets the display order, and each entry must match a key in baseInfoMap.
    val baseInfoList = arrayListOf(
        "姓名", "主手机号", "其他手机号", "证件号", "性别", "年龄",
        "现居地", "户口所在地", "职业", "银行卡号", "开户行"
    )
    val baseInfoMap = mutableMapOf(
        "姓名" to EnumUtils.checkString(clientDetailState.value?.name),
        "主手机号" to EnumUtils.checkString(clientDetailState.value?.telephone),
        "其他手机号" to EnumUtils.checkString(
            clientDetailState.value?.preTelList?.joinToString(separator = "，")
        ),
        "证件号" to EnumUtils.checkString(clientDetailState.value?.cardNum),
        "性别" to EnumUtils.checkString(clientDetailState.value?.genderName),
        "年龄" to EnumUtils.checkString(
            when (clientDetailState.value?.age) {
                // An age of 0 is shown as an empty value instead of the number 0.
                0 -> ""
                else -> clientDetailState.value?.age.toString()
            }
        ),
        "现居地" to EnumUtils.checkString(clientDetailState.value?.livingPlace),
        "户口所在地" to EnumUtils.checkString(clientDetailState.value?.bornPlace?.bornString),
        "职业" to EnumUtils.checkString(clientDetailState.value?.job),
        "银行卡号" to EnumUtils.checkString(clientDetailState.value?.bankCard),
        "开户行" to EnumUtils.checkString(clientDetailState.value?.bankName),
    )
    // This gap appears once, above the first row.
    val topBottomPadding = 10.dp

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            item {
                Spacer(modifier = Modifier.height(topBottomPadding))
            }
            // Adds one lazy item per label, in list order.
            baseInfoList.forEach { item ->
                item {
                    // The full map is passed along with the label that selects the row's value.
                    ClientBaseInfoItem(item, baseInfoMap)
                }
            }
        }
    }
}
