/*
 * Draws one phone-number row of the client edit form around a supplied inner text field: a
 * placeholder, a "main number" badge, the set-main/add/delete actions, and the validation and
 * ownership messages below the field. The class reads the shared state it is given (phoneList,
 * mainPhone, checkFlag, projectConfig, the view model's checkClientPhoneAlert map) and builds the
 * click handlers for the actions from that same state. Validation happens during composition: an
 * invalid or duplicate number writes false into checkFlag[1], so checkFlag must hold at least two
 * entries. Each row ends with a thin divider.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_08

/**
 * Implements the composable function type that takes the inner text field slot, so an instance can
 * be passed wherever such a wrapper lambda is expected. index is this row's position in phoneList,
 * and mainPhone.value holds the index of the main number. phone is the value the row is rendered
 * for, and the placeholder and checks below compare against it.
 */
class PhoneNumberInnerTextField(
    private val phone: String,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val vm: ClientInfoVM,
    private val index: Int,
    private val mainPhone: MutableState<Int>,
    private val phoneList: SnapshotStateList<String>,
    private val projectConfig: State<ProjectConfig?>,
    private val activity: AddClientInfoActivity
):@Composable (innerTextField: @Composable () -> Unit) -> Unit{
    @Composable
    override fun invoke(innerTextField:@Composable () -> Unit){
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(vertical = 11.5.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Splits the row into the field area, which takes all remaining width through
                // weight(1f), and a trailing action area sized to its content.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(21.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // TopStart stacking draws the placeholder in the same spot as the text
                        // field, so the hint appears where typing starts.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The placeholder ("Please enter phone number") shows only while phone
                            // is empty and goes away on the first character.
                            if (phone.isEmpty()) {
                                Text(
                                    "请输入手机号",
                                    color = color_BBBBBB,
                                    fontSize = 14.sp
                                )
                            }
                            innerTextField()
                        }
                        // Only the row whose index equals mainPhone.value gets the badge. It also
                        // calls the activity's checkPhoneNumber with the shared flag list, phone
                        // list and view model, and this call repeats on every recomposition of
                        // that row.
                        if (index == mainPhone.value) {
                            AddClientInfoActivity.checkPhoneNumber(checkFlag, phoneList, vm)
                            Box(
                                modifier = Modifier
                                    .height(18.dp)
                                    .width(32.dp)
                                    .background(
                                        color_1F40FF,
                                        shape = RoundedCornerShape(1.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // Badge text meaning "main number".
                                Text(
                                    "主号",
                                    color = Color.White,
                                    fontSize = 11.sp,
                                )
                            }
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // "Set as main" appears on every row except the current main one. Its text
                        // uses the full colour when brokerEditClientAddPhone is true and the 50%
                        // variant otherwise, including when projectConfig has no value yet.
                        if (index != mainPhone.value) {
                            Text(
                                "设为主号",
                                modifier = Modifier
                                    .onFastClick(
                                        onClick = PhoneNumberSetMainClick(
                                            projectConfig = projectConfig,
                                            index = index,
                                            vm = vm,
                                            phoneList = phoneList,
                                            mainPhone = mainPhone,
                                            checkFlag = checkFlag,
                                        )
                                    ).padding(
                                        horizontal = 6.dp,
                                        vertical = 0.dp,
                                    )
                                    .height(21.dp),
                                color = if (projectConfig.value?.brokerEditClientAddPhone == true)
                                    color_7788BB else color_7788BB_50,
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                            // Because && binds tighter than ||, this reads as (add button visible)
                            // || index != 0. The separator is drawn only when "Add" or "Delete"
                            // follows "Set as main". Example: a row with index 0 and four entries
                            // shows no separator. The phoneList[mainPhone.value] lookup runs only
                            // when size != 4 and index == 0, so mainPhone.value must be a valid
                            // index at that point.
                            if (phoneList.size != 4 && index == 0 && phoneList[mainPhone.value].isNotEmpty() && CommonUtils.checkPhoneNumber(
                                    phoneList[mainPhone.value]
                                ) || index != 0
                            ) {
                                Box(
                                    modifier = Modifier
                                        .width(0.5.dp)
                                        .height(11.dp)
                                        .background(
                                            color_E5E5E5,
                                        )
                                )
                            }
                        }
                        // "Add" appears only on the first row, while the list has other than four
                        // entries and the current main number is non-empty and passes
                        // CommonUtils.checkPhoneNumber. A new number can be added only after the
                        // main one is valid.
                        if (phoneList.size != 4 && index == 0 && phoneList[mainPhone.value].isNotEmpty() && CommonUtils.checkPhoneNumber(
                                phoneList[mainPhone.value]
                            )
                        ) {
                            Text(
                                "添加",
                                modifier = Modifier
                                    .onFastClick(
                                        onClick = remember(projectConfig, phoneList) {
                                            PhoneNumberAddClick(
                                                projectConfig = projectConfig,
                                                phoneList = phoneList,
                                            )
                                        }
                                    )
                                    .padding(start = 6.dp)
                                    .height(21.dp),
                                color = if (projectConfig.value?.brokerEditClientAddPhone == true)
                                    color_7788BB else color_7788BB_50,
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                        }
                        // Every row except the first can be deleted, so index 0 always stays. The
                        // delete handler gets this row's phone and index together with the shared
                        // lists.
                        if (index != 0) {
                            Text(
                                "删除",
                                modifier = Modifier
                                    .onFastClick(
                                        onClick = PhoneNumberDeleteClick(
                                            index = index,
                                            vm = vm,
                                            phone = phone,
                                            phoneList = phoneList,
                                            mainPhone = mainPhone,
                                            checkFlag = checkFlag
                                        )
                                    )
                                    .padding(start = 6.dp)
                                    .height(21.dp),
                                color = color_7788BB,
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                        }
                    }
                }
                // A non-empty number that fails CommonUtils.checkPhoneNumber shows "Please enter a
                // valid phone number" and clears checkFlag[1]. An empty field is not flagged here.
                if (phone.isNotEmpty() && !CommonUtils.checkPhoneNumber(phone)) {
                    checkFlag[1] = false
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        DrawableImage(R.drawable.icon_phone_illegal_alert)
                        Text(
                            "请输入合法手机号",
                            modifier = Modifier.padding(start = 2.dp),
                            color = color_EC410F,
                            fontSize = 12.sp
                        )
                    }
                }
                // Runs only when the view model has an entry for this exact number with a non-null
                // first value. repeat is that Boolean, and second carries the ownership details
                // used further down.
                vm.checkClientPhoneAlert[phone]?.first?.let { repeat ->
                    // Duplicate if an earlier entry or a joint client already uses this number
                    var repeatPhone = false
                    if (phoneList.isNotEmpty()) {
                        // Only entries before this index count. With ["13800000000",
                        // "13800000000"], row 1 is flagged and row 0 is not, so the first
                        // occurrence of a number stays clean.
                        phoneList.forEachIndexed { innerIndex, s ->
                            if (s == phone && innerIndex < index) {
                                repeatPhone = true
                            }
                        }
                        // Any joint client whose telephone equals this number also marks it as a
                        // repeat, whatever its position.
                        if (!vm.clientInfo.value?.jointClientListVos.isNullOrEmpty()) {
                            vm.clientInfo.value?.jointClientListVos?.forEach {
                                if (it.telephone == phone) {
                                    repeatPhone = true
                                }
                            }
                        }
                    } else {
                        // With an empty phone list, only the joint-client comparison can find a
                        // repeat.
                        if (!vm.clientInfo.value?.jointClientListVos.isNullOrEmpty()) {
                            vm.clientInfo.value?.jointClientListVos?.forEach {
                                if (it.telephone == phone) {
                                    repeatPhone = true
                                }
                            }
                        }
                    }
                    // A repeat shows "Do not enter a duplicate phone number", clears checkFlag[1],
                    // and hides the ownership card. That card appears only when there is no repeat
                    // and repeat is false.
                    if (repeatPhone) {
                        checkFlag[1] = false
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DrawableImage(R.drawable.icon_phone_illegal_alert)
                            Text(
                                "请勿输入重复的手机号",
                                modifier = Modifier.padding(start = 2.dp),
                                color = color_EC410F,
                                fontSize = 12.sp
                            )
                        }
                    } else if (!repeat) {
                        // Renders nothing when the entry has no second value.
                        vm.checkClientPhoneAlert[phone]?.second?.let { alert ->
                            Column(
                                modifier = Modifier
                                    .padding(top = 5.dp)
                                    .fillMaxWidth()
                                    .background(
                                        color = color_FFA433_08,
                                        shape = RoundedCornerShape(5.dp)
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    modifier = Modifier.padding(
                                        start = 10.dp,
                                        end = 10.dp,
                                        top = 10.dp,
                                        bottom = 5.dp
                                    ),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .height(21.dp)
                                            .padding(end = 5.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        DrawableImage(resId = R.drawable.icon_client_consultant_belong_alert)
                                    }
                                    // clientType 4 ("client is in the trash bin") overrides type.
                                    // Type 1 reads "already your client". Types 2 and 3 name the
                                    // broker or say "no assigned consultant" unless showDetail is
                                    // exactly false, and then both fall back to "client exists and
                                    // does not belong to you". Any other type gives an empty
                                    // headline.
                                    Text(
                                        when (alert.clientType) {
                                            4 -> "该客户为垃圾箱客户"
                                            else -> when (alert.type) {
                                                1 -> "该客户已是您的客户"
                                                // showDetail null counts as showing details, because
                                                // only an explicit false selects the fallback text.
                                                2 -> if (alert.showDetail != false) "该客户是 ${alert.brokerName} 的客户" else "该客户已存在，不归属于您"
                                                3 -> if (alert.showDetail != false) "该客户暂无归属顾问" else "该客户已存在，不归属于您"
                                                else -> ""
                                            }
                                        },
                                        modifier = Modifier.weight(1f),
                                        color = color_FFA433,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // The "View details" button appears only for the client's own
                                    // record: type 1 and not in the trash bin. The click passes
                                    // the activity and this alert to ShowDetailClick.
                                    if (alert.clientType != 4 && alert.type == 1) {
                                        Text(
                                            "查看详情",
                                            modifier = Modifier
                                                .width(48.dp)
                                                .height(20.dp)
                                                .background(
                                                    color_FFA433,
                                                    shape = RoundedCornerShape(2.dp)
                                                )
                                                .wrapContentHeight()
                                                .onFastClick(onClick = ShowDetailClick( activity, alert)),
                                            color = Color.White,
                                            fontSize = 9.sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                                // Name and last-follow-up lines need clientType other than 4 and
                                // either type 1 or showDetail not false. Example: type 2 with
                                // showDetail false hides them. Type 5 with showDetail null shows
                                // them under an empty headline.
                                if (alert.clientType != 4 && (alert.type == 1 || alert.showDetail != false)) {
                                    Text(
                                        "客户姓名：${alert.name}",
                                        modifier = Modifier.padding(
                                            start = 27.dp,
                                            end = 10.dp
                                        ),
                                        color = color_FFA433,
                                        fontSize = 12.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // An empty or null followTime shows "No follow-up record yet"
                                    // in place of a timestamp.
                                    Text(
                                        if (alert.followTime.isNullOrEmpty()) "尚无跟进记录" else "最新跟进时间：${alert.followTime}",
                                        modifier = Modifier.padding(
                                            start = 27.dp,
                                            top = 2.dp,
                                            end = 10.dp,
                                            bottom = 5.dp
                                        ),
                                        color = color_FFA433,
                                        fontSize = 12.sp
                                    )
                                }
                                // Adds bottom space inside the tinted card so its rounded
                                // background extends past the last text line.
                                Spacer(modifier = Modifier.height(5.dp))
                            }
                        }
                    }
                }
            }
            // Drawn under every row, whether or not any message rows appear above it.
            Divider(
                modifier = Modifier,
                color = color_E5E5E5,
                thickness = 0.5.dp,
                startIndent = 0.dp
            )
        }
    }
}
