/*
 * Draws one phone-number entry of a client edit form: the text field with a placeholder, a
 * main-number badge, and the set-as-main, delete and add actions, followed by validation and
 * ownership hints and a divider. The class holds the entry's own value and position plus state
 * shared with the other entries: the phone list, the main-phone index state, the check flags, the
 * view model and the project configuration. Visibility and colours are computed on each
 * composition from that shared state, so a change to the list or the main index recomposes every
 * entry. The click actions get the same holders, and those actions change the list and the main
 * index.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.utils.CommonUtils
import com.sohu.focus.customerfollowup.widget.DrawableImage
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_1F40FF
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB_50
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EC410F
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_08

/**
 * Each instance renders the entry at position index, whose current text is phone. Because invoke
 * is an operator taking the inner text field composable, an instance can be called like a function
 * wherever a decoration lambda of that shape is expected.
 */
class PhoneNumberInputDecoration(
    private val phone: String,
    private val index: Int,
    private val activity: EditClientInfoActivity,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val vm: ClientInfoVM,
    private val mainPhoneState: MutableState<Int>,
    private val phoneList: SnapshotStateList<String>,
    private val projectConfig: State<ProjectConfig?>
) {
    /**
     * Builds the entry top to bottom. First comes the input line with the action links at the
     * right. Below it are at most two hint blocks: an invalid-format warning, then either a
     * duplicate warning or the ownership card. A divider closes the entry. Any hint that is shown
     * also writes false into checkFlag[1]. No line here sets that flag back to true.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Column(
                modifier = Modifier.padding(vertical = 11.5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(21.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The placeholder and the inner text field share a TopStart box, so
                            // the prompt lies under the field while the value is empty.
                            if (phone.isEmpty()) {
                                Text(text = "请输入手机号", color = color_BBBBBB, fontSize = 14.sp)
                            }
                            innerTextField()
                        }
                        // Only the entry whose index equals mainPhoneIndex(mainPhoneState) calls
                        // checkPhoneNumber and shows the main-number badge. That call therefore
                        // runs on every recomposition of that entry.
                        if (index == mainPhoneIndex(mainPhoneState)) {
                            checkPhoneNumber(phoneList, checkFlag, activity, vm)
                            Box(
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .height(18.dp)
                                    .width(32.dp)
                                    .background(color_1F40FF, RoundedCornerShape(1.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "主号", color = Color.White, fontSize = 11.sp
                                )
                            }
                        }
                    }

                    // The set-as-main link is shown on every entry except the current main one, so
                    // exactly one entry lacks it.
                    val hasSetVisible = index != (mainPhoneIndex(mainPhoneState))

                    // Example with two original numbers (alreadyExitsPhoneList.size == 2) and main
                    // index 0. Entry 0 is the main number, so it has no delete. Entry 2 gives 2 >
                    // 1, so it is a new number and can be deleted. Entry 1 is an original number,
                    // so the else branch decides.
                    val deleteVisible = when {
                        // 设置为主号删除按钮隐藏
                        index == (mainPhoneIndex(mainPhoneState)) -> false
                        // 若原始号码列表不大于当前 index，说明是新输入的号码，有删除功能
                        index > activity.alreadyExitsPhoneList.size - 1 -> true
                        // 若原始号码列表大于当前 index
                        else -> {
                            // A missing configuration counts the same as updatePhone being false,
                            // so original numbers can't be deleted. The !! is only reached once
                            // the null check has failed.
                            if (projectConfig.value == null || !projectConfig.value!!.updatePhone) {
                                false
                            } else {
                                when {
                                    // The view model's clientInfo is force-unwrapped here. This
                                    // branch therefore requires client info to be loaded whenever
                                    // an original, non-main entry is composed with updatePhone
                                    // enabled.
                                    vm.clientInfo.value!!.source == 9 -> false
                                    vm.clientInfo.value!!.clientReport -> false
                                    else -> true
                                }
                            }
                        }
                    }

                    // The add link appears only on entry 0, and only while the list doesn't hold 4
                    // numbers. The main number must also be non-empty and either pass
                    // CommonUtils.checkPhoneNumber or be one of the original numbers. Example:
                    // list size 2 with the main number at index 1, where index 1 <
                    // alreadyExitsPhoneList.size 2. Then the add link shows on entry 0 whatever
                    // the format check returns.
                    val addVisible = (phoneList.size != 4) && (index == 0)
                            && (phoneList[mainPhoneIndex(mainPhoneState)].isNotEmpty()) && (CommonUtils.checkPhoneNumber(
                        phoneList[mainPhoneIndex(mainPhoneState)]
                    ) || (mainPhoneIndex(mainPhoneState) < activity.alreadyExitsPhoneList.size))

                    Row(
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The link is always composed when hasSetVisible is true. Its colour gives
                        // the same three tests as the delete rule for original numbers:
                        // updatePhone, source not 9 and clientReport false. All three must hold
                        // for the full color_7788BB. Any other case uses the faded
                        // color_7788BB_50, and the click still goes to SetMainPhoneAction.
                        if (hasSetVisible) {
                            // A null projectConfig gives update false, so the faded colour is
                            // chosen without reading clientInfo.
                            val update =
                                projectConfig.value != null && projectConfig.value!!.updatePhone
                            val enEdit =
                                if (update) (if (vm.clientInfo.value!!.source != 9) (if (vm.clientInfo.value!!.clientReport) color_7788BB_50 else color_7788BB) else color_7788BB_50) else color_7788BB_50
                            Text(
                                text = "设为主号",
                                modifier = Modifier.onFastClick(
                                    onClick = SetMainPhoneAction(
                                        projectConfig,
                                        vm,
                                        index,
                                        phoneList,
                                        mainPhoneState,
                                        checkFlag,
                                        activity
                                    )
                                ),
                                color = enEdit,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 21.sp
                            )
                        }
                        // The thin vertical separator is drawn only when a link already stands to
                        // the left of delete. This avoids a leading separator on entries that show
                        // only the delete link.
                        if (deleteVisible) {
                            if (hasSetVisible) {
                                Spacer(
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .width(0.5.dp)
                                        .height(10.dp)
                                        .background(color_E5E5E5)
                                )
                            }
                            // DeletePhoneAction receives the entry's index and current text along
                            // with the shared list, main-index state and flags. It is built again
                            // on each composition, not remembered.
                            Text(
                                text = "删除",
                                modifier = Modifier
                                    .onFastClick(
                                        onClick = DeletePhoneAction(
                                            index,
                                            vm,
                                            phone,
                                            phoneList,
                                            mainPhoneState,
                                            checkFlag,
                                            activity
                                        )
                                    )
                                    .padding(start = 0.dp),
                                color = color_7788BB,
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                        }

                        // Separator logic for add: a separator is drawn only when either the
                        // set-as-main link or the delete link has been drawn before it.
                        if (addVisible) {
                            if (hasSetVisible || deleteVisible) {
                                Spacer(
                                    modifier = Modifier
                                        .padding(horizontal = 6.dp)
                                        .width(0.5.dp)
                                        .height(10.dp)
                                        .background(color_E5E5E5)
                                )
                            }
                            Text(
                                text = "添加",
                                modifier = Modifier.onFastClick(
                                    onClick = remember(phoneList, mainPhoneState, projectConfig) {
                                        AddPhoneAction(
                                            phoneList,
                                            projectConfig,
                                            mainPhoneState
                                        )
                                    }
                                ),
                                color = when {
                                    // Colour order: an empty main number wins first. Otherwise the
                                    // full colour is used only when brokerEditClientAddPhone is
                                    // exactly true; a null config or null flag falls to the faded
                                    // colour.
                                    phoneList[mainPhoneIndex(mainPhoneState)].isEmpty() -> color_F5F7FA
                                    projectConfig.value?.brokerEditClientAddPhone == true -> color_7788BB
                                    else -> color_7788BB_50
                                },
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
                // The format warning applies only to new entries, meaning index beyond the
                // original list, that are non-empty and fail CommonUtils.checkPhoneNumber.
                // Original numbers are never flagged here even if malformed, and an empty field
                // shows the placeholder instead of an error.
                if (phone.isNotEmpty() && (!CommonUtils.checkPhoneNumber(phone)) && index > (activity.alreadyExitsPhoneList.size - 1)
                ) {
                    // This write happens during composition. It marks the check at slot 1 as
                    // failed while the warning is visible.
                    checkFlag[1] = false
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        DrawableImage(id = R.drawable.icon_phone_illegal_alert)
                        Text(
                            modifier = Modifier.padding(start = 2.dp),
                            text = "请输入合法手机号",
                            color = color_EC410F,
                            fontSize = 12.sp
                        )
                    }
                }
                // The lookup is keyed by the exact phone text. first is read as a Boolean usable
                // flag and second holds the details for the ownership card. With no entry for this
                // number, p is null and no duplicate or ownership hint is drawn at all.
                val p = vm.checkClientPhoneAlert[phone]?.first

                // Hints are suppressed only for an original number when a configuration exists and
                // forbids updates. With a null configuration the hints are still shown for
                // original numbers.
                p?.let { canUse ->
                    if (index < activity.alreadyExitsPhoneList.size && (projectConfig.value != null && (!projectConfig.value!!.updatePhone))) {
                        // 原有号码且不允许修改时不显示提示
                    } else {
                        // A number counts as repeated when it matches the main list at an earlier
                        // position, or when it matches any joint client's telephone. Example: list
                        // [A, B, A]. Entry 2 sees A at position 0 and is flagged. Entry 0 has no
                        // earlier match and is not flagged, unless a joint client uses A.
                        var repeat = false
                        // Only positions before this entry are compared, so the first occurrence
                        // of a duplicated number stays free of the warning.
                        if (phoneList.isNotEmpty()) phoneList.forEachIndexed { i, s ->
                            if (s == phone && i < index) {
                                repeat = true
                            }
                        }
                        vm.clientInfo.value?.jointClientListVos?.let {
                            if (it.isNotEmpty()) {
                                it.forEach { data ->
                                    if (data.telephone == phone) {
                                        repeat = true
                                    }
                                }
                            }
                        }
                        // The duplicate warning takes precedence. When a number is both repeated
                        // and marked unusable, only the duplicate message appears and the
                        // ownership card is skipped.
                        if (repeat) {
                            checkFlag[1] = false
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                DrawableImage(id = R.drawable.icon_phone_illegal_alert)
                                Text(
                                    modifier = Modifier.padding(start = 2.dp),
                                    text = "请勿输入重复的手机号",
                                    color = color_EC410F,
                                    fontSize = 12.sp
                                )
                            }
                        } else if (!canUse) {
                            checkFlag[1] = false
                            // The card is drawn only when the second part of the lookup is
                            // non-null. An unusable number without details still clears
                            // checkFlag[1] but shows nothing.
                            vm.checkClientPhoneAlert[phone]?.second?.let {
                                Column(
                                    modifier = Modifier
                                        .padding(top = 5.dp)
                                        .fillMaxWidth()
                                        .background(color_FFA433_08, RoundedCornerShape(5.dp)),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Row(
                                        modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .height(21.dp)
                                                .padding(end = 5.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            DrawableImage(
                                                id = R.drawable.icon_client_consultant_belong_alert
                                            )
                                        }
                                        Text(
                                            text = if (it.clientType == null || it.clientType != 4) {
                                                when (it.type) {
                                                    1 -> "该客户已是您的客户"
                                                    2 -> {
                                                        if (it.showDetail == false) {
                                                            "该客户已存在，不归属于您"
                                                        } else {
                                                            "该客户是 ${it.brokerName} 的客户"
                                                        }
                                                    }
                                                    3 -> if (it.showDetail == false) "该客户已存在，不归属于您" else "该客户暂无归属顾问"
                                                    else -> ""
                                                }
                                            } else {
                                                "该客户为垃圾箱客户"
                                            },
                                            modifier = Modifier.weight(1f),
                                            color = color_FFA433,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                        // The view-details button appears only for type 1 outside
                                        // clientType 4. ViewDetailAction receives the activity and
                                        // this detail object.
                                        if ((it.clientType == null || it.clientType != 4) && it.type == 1) {
                                            Text(
                                                modifier = Modifier
                                                    .width(48.dp)
                                                    .height(20.dp)
                                                    .background(color_FFA433, RoundedCornerShape(2.dp))
                                                    .wrapContentHeight()
                                                    .onFastClick(
                                                        onClick = ViewDetailAction(activity, it)
                                                    ),
                                                text = "查看详情",
                                                fontSize = 9.sp,
                                                color = Color.White,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                    // Name and follow-up lines show for type 1, or for any other
                                    // type whose showDetail is not false, and always outside
                                    // clientType 4. Example: type 3 with showDetail null shows
                                    // them; type 2 with showDetail false hides them.
                                    if ((it.clientType == null || it.clientType != 4) && (it.type == 1 || it.showDetail != false)) {
                                        Text(
                                            modifier = Modifier.padding(start = 27.dp, end = 10.dp),
                                            text = "客户姓名：${it.name}",
                                            color = color_FFA433,
                                            fontSize = 12.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            softWrap = false,
                                            maxLines = 1
                                        )
                                        // An empty or missing follow time falls back to the
                                        // no-follow-up text, not to an empty timestamp.
                                        Text(
                                            modifier = Modifier.padding(start = 27.dp, top = 2.dp, end = 10.dp, bottom = 5.dp),
                                            text = if (it.followTime.isNullOrEmpty()) "尚无跟进记录" else "最新跟进时间：${it.followTime}",
                                            color = color_FFA433,
                                            fontSize = 12.sp
                                        )
                                    }
                                    // The fixed bottom spacer keeps padding inside the tinted card
                                    // even when the name and follow-up lines are hidden.
                                    Spacer(modifier = Modifier.height(5.dp))
                                }
                            }
                        }
                    }
                }
            }
            // Every entry ends with this hairline, so stacked entries read as separate rows. It
            // sits outside the padded column, so the vertical padding does not apply to it.
            Divider(color = color_E5E5E5, thickness = 0.5.dp)
        }
    }
}
