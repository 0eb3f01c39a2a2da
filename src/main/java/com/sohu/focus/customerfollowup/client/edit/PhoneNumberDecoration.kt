/*
 * Draws the decoration around a phone-number text field: a placeholder when the field is empty, a
 * warning when the number fails validation, and an ownership notice or a duplicate warning once
 * the number is valid. Everything shown is derived on each recomposition from the current text in
 * phoneState and the lookup map held in checkClientPhoneAlert. The map is keyed by phone number.
 * Its Boolean selects between two branches: false shows the ownership card, true shows the
 * duplicate-number check. The detail button hands the alert to PhoneNumberDetailClick together
 * with the hosting activity.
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.customerfollowup.utils.CommonUtils
import com.sohu.focus.customerfollowup.widget.DrawableImage
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EC410F
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_08

/**
 * Holds references only and keeps no state of its own. The map behind checkClientPhoneAlert is
 * read through element on every composition, so replacing the map object or changing one of its
 * snapshot entries shows up on the next recomposition. The checkFlag list must hold at least two
 * entries, because index 1 is written below.
 */
class PhoneNumberDecoration(
    private val checkClientPhoneAlert: Ref.ObjectRef<SnapshotStateMap<String, Pair<Boolean, CheckClientPhoneAlert?>>>,
    private val phoneState: MutableState<String>,
    private val activity: JointClientActivity,
    private val checkFlag: SnapshotStateList<Boolean>,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(11.5.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 21.dp)
            ) {
                // Gives the field the row's remaining width. The placeholder and the editable text
                // share the TopStart corner, so the placeholder sits underneath the cursor.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    if (phoneState.value.isEmpty()) {
                        Text(
                            text = "请输入联名客户手机号",
                            color = color_BBBBBB,
                            fontSize = 14.sp
                        )
                    }
                    // Must be called on every composition, including when the value is empty;
                    // otherwise the field has nothing to edit or focus.
                    innerTextField()
                }
            }
            // The format error is skipped for an empty value, so a blank field shows only the
            // placeholder and no red warning.
            if (phoneState.value.isNotEmpty() && !CommonUtils.checkPhoneNumber(phoneState.value)) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.defaultMinSize(minHeight = 18.dp)
                ) {
                    DrawableImage(resId = R.drawable.icon_phone_illegal_alert)
                    Text(
                        text = "请输入合法手机号",
                        modifier = Modifier.padding(start = 2.dp),
                        color = color_EC410F,
                        fontSize = 12.sp
                    )
                }
            }
            // The ownership and duplicate checks run only for a number that passes
            // checkPhoneNumber. They also run only if the map already has an entry for it; a
            // number with no entry shows nothing here.
            if (CommonUtils.checkPhoneNumber(phoneState.value)) {
                checkClientPhoneAlert.element[phoneState.value]?.first?.let {
                    // A false first value selects the alert card, which needs a non-null second
                    // value. The true case is handled further down, so at most one of the two
                    // branches draws.
                    if (!it) {
                        checkClientPhoneAlert.element[phoneState.value]?.second?.let { alert ->
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .padding(top = 5.dp)
                                    .fillMaxWidth()
                                    .background(color_FFA433_08, RoundedCornerShape(5.dp))
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 5.dp)
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .height(21.dp)
                                            .padding(end = 5.dp), contentAlignment = Alignment.Center
                                    ) {
                                        DrawableImage(resId = R.drawable.icon_client_consultant_belong_alert)
                                    }
                                    // The clientType 4 check comes before alert.type, so that
                                    // message replaces every type-based text. An unknown type
                                    // gives an empty string but still draws the card.
                                    Text(
                                        text = if (alert.clientType == 4)
                                            "该客户为垃圾箱客户"
                                        else when (alert.type) {
                                            1 -> "该客户已是您的客户"
                                            2 -> {
                                                // A null showDetail counts as true. For example,
                                                // type 2 with showDetail null names
                                                // alert.brokerName, while showDetail false falls
                                                // back to the generic "exists, not yours" text.
                                                if (alert.showDetail != false) {
                                                    "该客户是 ${alert.brokerName} 的客户"
                                                } else {
                                                    "该客户已存在，不归属于您"
                                                }
                                            }
                                            3 -> {
                                                if (alert.showDetail != false) {
                                                    "该客户暂无归属顾问"
                                                } else {
                                                    "该客户已存在，不归属于您"
                                                }
                                            }
                                            else -> ""
                                        },
                                        modifier = Modifier.weight(1f),
                                        color = color_FFA433,
                                        fontWeight = FontWeight.Bold,
                                        fontSize = 14.sp
                                    )
                                    // The detail button appears only for type 1, the
                                    // client-already-yours case, and never when clientType is 4.
                                    if (alert.clientType != 4 && alert.type == 1) {
                                        Text(
                                            text = "查看详情",
                                            modifier = Modifier
                                                .width(48.dp)
                                                .height(20.dp)
                                                .background(color_FFA433, RoundedCornerShape(2.dp))
                                                .wrapContentHeight()
                                                .onFastClick {
                                                    // Builds a new PhoneNumberDetailClick on each click
                                                    // and invokes it at once, passing the activity and
                                                    // the alert shown in this card.
                                                    PhoneNumberDetailClick(
                                                        activity,
                                                        alert
                                                    )()
                                                },
                                            color = Color.White,
                                            fontSize = 9.sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                                // Uses the same rule as the headline: name and follow-up lines
                                // show for type 1 or whenever showDetail is not false. For
                                // example, type 3 with showDetail false hides them, while type 2
                                // with showDetail null shows them.
                                if (alert.clientType != 4 && (alert.type == 1 || alert.showDetail != false)) {
                                    Text(
                                        text = "客户姓名：${alert.name}",
                                        modifier = Modifier.padding(start = 27.dp, end = 10.dp),
                                        color = color_FFA433,
                                        fontSize = 12.sp,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                    // A null or empty followTime shows the "no follow-up yet" text
                                    // instead of a blank timestamp.
                                    Text(
                                        text = if (alert.followTime.isNullOrEmpty()) "尚无跟进记录" else "最新跟进时间：${alert.followTime}",
                                        modifier = Modifier.padding(
                                            start = 27.dp,
                                            end = 10.dp,
                                            top = 2.dp,
                                            bottom = 5.dp
                                        ),
                                        color = color_FFA433,
                                        fontSize = 12.sp
                                    )
                                }
                                // Adds bottom space inside the rounded background, so the card's
                                // last line does not touch its edge.
                                Spacer(modifier = Modifier.height(5.dp))
                            }
                        }
                    }
                    // Runs only when the first value is true. It compares the current number
                    // against the activity's existPhoneList, which is read again on each
                    // composition.
                    if (it && activity.existPhoneList.contains(phoneState.value)) {
                        // Writes into the shared snapshot list while composing, so any code
                        // reading checkFlag[1] sees false for as long as the duplicate is shown.
                        // Nothing in this method sets it back to true.
                        checkFlag[1] = false
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            DrawableImage(resId = R.drawable.icon_phone_illegal_alert)
                            Text(
                                text = "请勿输入重复手机号",
                                modifier = Modifier.padding(start = 2.dp),
                                color = color_EC410F,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
            // Drawn on every branch, including an empty field, so the separator line always sits
            // 11.5.dp below the content.
            Divider(
                modifier = Modifier.padding(top = 11.5.dp),
                color = color_E5E5E5,
                thickness = 0.5.dp
            )
        }
    }
}
