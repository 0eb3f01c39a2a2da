/*
 * Builds the client profile screen as one lazy list, fed by the client detail LiveData of
 * ClientDetailVM. The list holds a basic info item, then a tag group section and a custom field
 * section, each added only when it has rows, then a footer. Each section's header and divider sit
 * in their own list items. A separate LiveData on the same view model asks the list to jump to the
 * tag section, through an observer that lives only while the page is composed.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.rememberUpdatedState
import android.content.Context
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.CustomField
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import kotlinx.coroutines.launch

@Composable
fun ClientProfilePage() {
    val context = LocalContext.current
    val vm: ClientDetailVM = viewModel()
    // The value is null until the LiveData first emits, so every row below then falls back through
    // the null-safe calls.
    val clientDetailData by vm.clientDetailLiveData.observeAsState()
    // These labels set the display order, and each one must match a key of itemValueMap exactly.
    val itemNameArr = arrayListOf(
        "姓名","主手机号","其他手机号","证件号", "性别","年龄",      "现居地","户口所在地","职业","银行卡号","开户行"
    )
    // Rebuilt on each recomposition from the latest detail. Lists such as other phone numbers are
    // joined with commas.
    val itemValueMap = mutableMapOf(
        "姓名" to EnumUtils.checkString(clientDetailData?.name),
        "主手机号" to EnumUtils.checkString(clientDetailData?.telephone),
        "其他手机号" to EnumUtils.checkString(clientDetailData?.preTelList?.joinToString(","), "", ""),
        "证件号" to EnumUtils.checkString(clientDetailData?.cardNum),
        "性别" to EnumUtils.checkString(clientDetailData?.genderName),
        "年龄" to EnumUtils.checkString(clientDetailData?.age.takeIf { it!= 0  }?.toString() ?: ""),
        "现居地" to EnumUtils.checkString(clientDetailData?.livingPlace),
        "户口所在地" to EnumUtils.checkString(clientDetailData?.bornPlaceString, "", "-"),
        "职业" to EnumUtils.checkString(clientDetailData?.job),
        "银行卡号" to EnumUtils.checkString(clientDetailData?.bankCard),
        "开户行" to EnumUtils.checkString(clientDetailData?.bankName),
    )
    Column(Modifier.fillMaxHeight().fillMaxWidth()) {
        val owner = LocalLifecycleOwner.current
        val coroutineScope = rememberCoroutineScope()
        val scrollToTag by vm.scrollToTag.observeAsState()
        // Index of the first tag group row: item 0 is the basic info, 1 the tag header, 2 its
        // divider, so 3 is the first group.
        val tagIndex = 3
        when {
            else -> {
                val listState = rememberLazyListState()
                val context = LocalContext.current
                // Keyed on Unit, so the observer is added once per time this enters composition
                // and removed when it leaves.
                DisposableEffect(key1 = Unit) {
                    // Scroll to the tag section whenever the view model requests it
                    val observer = Observer<Int> {
                        // Only positive values trigger a scroll. The scroll suspends, so it runs
                        // in the composition's coroutine scope.
                        if (it > 0) coroutineScope.launch {
                            listState.scrollToItem(tagIndex)
                        }
                    }
                    // Tied to the composition's lifecycle owner, so the observer stops getting
                    // values once that lifecycle is destroyed.
                    vm.scrollToTag.observe(owner, observer)
                    onDispose {
                        vm.scrollToTag.removeObserver(observer)
                    }
                }
                LazyColumn(Modifier.fillMaxWidth().fillMaxHeight(), state = listState) {
                    item {
                        BasicInfoItem(itemNameArr, itemValueMap, clientDetailData, vm, context)
                    }
                    // The section and its header appear only when the tag group list is present
                    // and non-empty.
                    clientDetailData?.tagGroups?.let {
                        if (it.isNotEmpty()) {
                            item {
                                TagGroupsHeader()
                            }
                            item {
                                TagGroupsDivider()
                            }
                            // Each group gets its own list item, and its index lets the first
                            // group drop its top padding.
                            clientDetailData!!.tagGroups.forEachIndexed { index, group ->
                                item {
                                    TagGroupItem(index, clientDetailData, group)
                                }
                            }
                        }
                    }
                    // The filtered list only decides whether the section shows at all. The loop
                    // below checks each field again.
                    clientDetailData?.customFields?.filter { !it.fieldValue.isNullOrEmpty() }?.let {
                        if (it.isNotEmpty()) {
                            item {
                                CustomFieldsHeader()
                            }
                            item {
                                CustomFieldsDivider()
                            }

                            for (field in clientDetailData!!.customFields) {
                                if (!field.fieldValue.isNullOrEmpty()) {
                                    item {
                                        CustomFieldItem(field)
                                    }
                                }
                            }
                        }
                    }
                    item {
                        PageFooter()
                    }
                }
            }
        }
    }
}

/**
 * Shows a fixed image with the text "暂无内容" below it, centred horizontally and filling the parent
 * by default.
 */
@Composable
fun InnerEmptyView(modifier: Modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.drawable.bg_client_detail_empty),
            contentDescription = null, modifier = Modifier.size(210.dp, 65.dp)
        )
        Text(
            "暂无内容", Modifier.padding(top = 10.dp),
            style = TextStyle(
                color = color_999999,
                fontSize = 14.sp
            )
        )
    }
}

/** The basic info rows, then the joint and related clients (ClientProfileItemContent). */
@Composable
private fun LazyItemScope.BasicInfoItem(
    itemNameArr: ArrayList<String>,
    itemValueMap: MutableMap<String, String>,
    clientDetailData: ClientDetail?,
    vm: ClientDetailVM,
    context: Context,
) {
    // Wraps the detail in a State whose value is updated to the newest detail on each
    // recomposition, so ClientProfileItemContent can keep the same State and still read current
    // data.
    val detail = rememberUpdatedState(clientDetailData)
    // Runs the content with this item scope as its receiver.
    with(ClientProfileItemContent(itemNameArr, itemValueMap, detail, vm, context)) { this@BasicInfoItem.invoke() }
}

@Composable
private fun LazyItemScope.TagGroupsHeader() {
    // The tag header and the custom field header both start with lambda-3 and differ only in their
    // second call.
    ClientProfilePageLambdas.`lambda-3`(this)
    ClientProfilePageLambdas.`lambda-2`(this)
}

/**
 * Uses the same lambda-1 as the custom field divider.
 */
@Composable
private fun LazyItemScope.TagGroupsDivider() = ClientProfilePageLambdas.`lambda-1`(this)

@Composable
private fun LazyItemScope.CustomFieldsHeader() {
    ClientProfilePageLambdas.`lambda-3`(this)
    ClientProfilePageLambdas.`lambda-4`(this)
}

@Composable
private fun LazyItemScope.CustomFieldsDivider() = ClientProfilePageLambdas.`lambda-1`(this)

@Composable
private fun LazyItemScope.PageFooter() = ClientProfilePageLambdas.`lambda-5`(this)

/** One tag group of the client: its name, then its tags. */
@Composable
internal fun TagGroupItem(index: Int, clientDetailData: ClientDetail?, group: TagGroup) {
    // The first group gets no top padding, so it sits right under the divider, while later groups
    // get 10dp.
    Row(modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = if (index == 0) 0.dp else 10.dp)) {
        Text(text = group.tagGroupName + "：", style = TextStyle(color = color_999999, fontSize = 14.sp))
        // The weight gives the tags the row width left after the group name.
        AutoFitTagLayout(modifier = Modifier.weight(1f)) {
            // A group with no tags shows a single "-" in place of its tags.
            if (group.tags.isEmpty()) {
                Text(text = "-", style = TextStyle(color = color_666666, fontSize = 14.sp))
            }
            group.tags.forEach { tag ->
                Row {
                    Text(text = tag.tagName, style = TextStyle(color = color_222222, fontSize = 14.sp))
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }
    }
}

/** One custom field of the client, "name：value". */
@Composable
private fun CustomFieldItem(field: CustomField) {
    // Bottom padding only, so rows stack 5dp apart. Callers pass only fields with a non-empty
    // value.
    Row(modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 5.dp)) {
        Text(text = field.fieldName + "：", style = TextStyle(color = color_999999, fontSize = 14.sp))
        Text(text = field.fieldValue, style = TextStyle(color = color_666666, fontSize = 14.sp))
    }
}
