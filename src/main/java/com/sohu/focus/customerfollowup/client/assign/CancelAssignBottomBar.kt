/*
 * Draws the bottom bar of the cancel-assign screen as a Compose function object: the caller builds
 * one instance from shared selection state and calls it like a function during composition.
 * Nothing is drawn while isErrorState is true. Otherwise an optional summary strip sits above a
 * 74dp white row holding a select-all toggle, a batch-select entry and two equal-width blue
 * buttons. The bar only reads state, namely stateListMap's size and totalCount, to choose its text
 * and icons. It hands the same state objects, the shared canClick flag and the min/max holders to
 * four click action objects, so changes those actions make to the selection reach this bar through
 * recomposition.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.DrawableImage
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_E8ECF8
import com.sohu.focus.customerfollowup.widget.theme.Color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Bottom bar of the cancel-assign screen: selection summary, select-all, batch select and the two owner actions.
internal class CancelAssignBottomBar(
    val isErrorState: MutableState<Boolean>,
    val stateListMap: SnapshotStateMap<Int, ClientDetail?>,
    val totalCount: State<Int>,
    val boxWidth: Int,
    val canClick: Ref.BooleanRef,
    val clientIds: SnapshotStateList<Int>,
    val excludeClientIds: SnapshotStateList<Int>,
    val isAllSelectedState: MutableState<Boolean>,
    val itemsState: State<List<ClientDetail>?>,
    val minState: MutableState<Int>,
    val maxState: MutableState<Int>,
    val activity: FragmentActivity,
    val scope: CoroutineScope,
    val viewModel: CancelAssignVM,
    val multiSelectBrokerLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val cancelAssignActivity: CancelAssignActivity,
    val requestId: State<String>,
    val refresh: Ref.ObjectRef<() -> Unit>,
) {
    /**
     * Declared as operator invoke so an instance can be called as bar() from another composable.
     * It takes no parameters and reads everything from the constructor fields, so the snapshot
     * state it reads (isErrorState, stateListMap, totalCount) decides when it recomposes.
     */
    @Composable
    operator fun invoke() {
        // When the error flag is set the function emits nothing at all. The screen then loses the
        // whole bar, summary strip included, instead of showing disabled buttons; clearing the
        // flag brings the bar back on the next recomposition.
        if (!isErrorState.value) {
            // The Column stacks the 35dp summary strip above the 74dp action row. With nothing
            // selected only the action row is present, so the bar's total height is either 74dp or
            // 109dp, and content laid out above it moves when the first item is selected or the
            // last one cleared.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    if (stateListMap.size > 0) {
                        // The summary strip exists only while stateListMap holds at least one
                        // entry. Its text is limited to one line and ellipsized at the end when it
                        // does not fit the full width.
                        Box(
                            modifier = Modifier
                                .background(Color_E8ECF8)
                                .fillMaxWidth()
                                .height(35.dp),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = buildAnnotatedString {
                                        // The summary is built piece by piece so that only the two
                                        // numbers carry the accent colour. With 120 clients in
                                        // total and 40 selected it reads "共120条，已选40条", meaning
                                        // 120 in total and 40 selected.
                                        append("共")
                                        // The SpanStyle sets only the colour, so the numbers keep
                                        // the Text's default size and weight and differ from the
                                        // surrounding words by colour alone.
                                        withStyle(style = SpanStyle(color = Color_134AED)) {
                                            // Reading totalCount.value inside the builder
                                            // subscribes this text to that state, so the strip's
                                            // total updates whenever the state changes, even if
                                            // the selection does not.
                                            append(totalCount.value.toString())
                                        }
                                        append("条，已选")
                                        withStyle(style = SpanStyle(color = Color_134AED)) {
                                            // The selected count is the number of keys in
                                            // stateListMap. An entry whose ClientDetail value is
                                            // null still counts, because size ignores the values.
                                            append(stateListMap.size.toString())
                                        }
                                        append("条")
                                        // The limit note is appended from exactly 3000 selected
                                        // upwards. At 2999 no note appears; at 3000 or more it
                                        // does. The count itself is printed unchanged in every
                                        // case, so a value above 3000 can still be shown.
                                        if (stateListMap.size >= 3000) {
                                            // The note says that at most 3000 records are handled
                                            // in one operation. It comes after the counts on the
                                            // same single line, so on a narrow screen it is the
                                            // first part cut off by the ellipsis.
                                            append(", 单次最多处理3000条数据")
                                        }
                                    },
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        )
                    }
                    Box(
                        modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth()
                            .height(74.dp),
                        contentAlignment = Alignment.CenterStart,
                        content = {
                            Row(
                                modifier = Modifier,
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                                content = {
                                    Spacer(modifier = Modifier.width(22.dp))
                                    Column(
                                        modifier = Modifier.onClick(
                                            onClick = ToggleAllSelectionAction(
                                                canClick = canClick,
                                                totalCount = totalCount,
                                                stateListMap = stateListMap,
                                                clientIds = clientIds,
                                                excludeClientIds = excludeClientIds,
                                                isAllSelectedDelegate = isAllSelectedState,
                                                itemsDelegate = itemsState,
                                                minDelegate = minState,
                                                maxDelegate = maxState
                                            )
                                        ),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        content = {
                                            when (stateListMap.size) {
                                                // The when tests the selected count against each
                                                // branch in order, so an empty selection is matched
                                                // here first. If totalCount is also 0, the icon
                                                // therefore stays unselected rather than showing as
                                                // all-selected.
                                                0 -> {
                                                    DrawableImage(R.drawable.icon_client_assign_all_unselected)
                                                }

                                                // A branch expression in a when with a subject is
                                                // compared by equality, so the all-selected icon
                                                // appears only when the selected count equals the
                                                // total exactly. For example, with a total of 120,
                                                // 120 selected shows this icon, while 119 falls
                                                // through to the partial icon below.
                                                totalCount.value -> {
                                                    // The icon is chosen from the counts alone, not from
                                                    // isAllSelectedState. The flag held in that state
                                                    // and this icon agree only as far as the toggle
                                                    // action keeps stateListMap in step with it.
                                                    DrawableImage(R.drawable.icon_client_assign_all_selected)
                                                }

                                                else -> {
                                                    // Any other count, including one larger than
                                                    // totalCount, shows the partially selected icon. For
                                                    // example, a total of 120 with 40 selected lands
                                                    // here.
                                                    DrawableImage(R.drawable.icon_client_assign_no_all_selected)
                                                }
                                            }
                                            Spacer(modifier = Modifier.height(5.dp))
                                            Text(
                                                text = "全选",
                                                color = Color_666666,
                                                fontSize = 11.sp
                                            )
                                        }
                                    )
                                    Spacer(modifier = Modifier.width(16.dp))
                                    Column(
                                        modifier = Modifier.onFastClick(
                                            onClick = BatchSelectClickAction(
                                                canClick = canClick,
                                                totalCount = totalCount,
                                                activity = activity,
                                                minDelegate = minState,
                                                maxDelegate = maxState,
                                                stateListMap = stateListMap,
                                                clientIds = clientIds,
                                                excludeClientIds = excludeClientIds,
                                                isAllSelectedDelegate = isAllSelectedState
                                            )
                                        ),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        content = {
                                            Image(
                                                painter = painterResource(
                                                    R.drawable.icon_client_assign_batch_select
                                                ),
                                                contentDescription = null
                                            )
                                            Spacer(modifier = Modifier.height(5.dp))
                                            Text(
                                                text = "批量选择",
                                                color = Color_666666,
                                                fontSize = 11.sp
                                            )
                                        }
                                    )
                                    Spacer(modifier = Modifier.width(11.dp))
                                    Box(
                                        modifier = Modifier
                                            .height(44.dp)
                                            .width(boxWidth.dp)
                                            .background(
                                                color = Color_134AED,
                                                shape = RoundedCornerShape(2.dp)
                                            )
                                            .onClick(
                                                onClick = CancelAssignClickHandler(
                                                    canClick = canClick,
                                                    stateListMap = stateListMap,
                                                    scope = scope,
                                                    activity = activity,
                                                    viewModel = viewModel,
                                                    clientIds = clientIds,
                                                    excludeClientIds = excludeClientIds,
                                                    isAllSelectedDelegate = isAllSelectedState,
                                                    minDelegate = minState,
                                                    maxDelegate = maxState,
                                                    multiSelectBrokerLauncher = multiSelectBrokerLauncher
                                                )
                                            ),
                                        contentAlignment = Alignment.Center,
                                        content = {
                                            Text(
                                                text = "调整归属顾问",
                                                color = Color.White,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        }
                                    )
                                    Spacer(modifier = Modifier.width(10.dp))
                                    Box(
                                        modifier = Modifier
                                            .height(44.dp)
                                            .width(boxWidth.dp)
                                            .background(
                                                color = Color_134AED,
                                                shape = RoundedCornerShape(2.dp)
                                            )
                                            .padding(
                                                start = 5.dp,
                                                end = 5.dp
                                            )
                                            .onClick(
                                                onClick = BatchAdjustClickHandler(
                                                    canClick = canClick,
                                                    stateListMap = stateListMap,
                                                    scope = scope,
                                                    activity = activity,
                                                    viewModel = viewModel,
                                                    clientIds = clientIds,
                                                    excludeClientIds = excludeClientIds,
                                                    isAllSelectedState = isAllSelectedState,
                                                    minState = minState,
                                                    maxState = maxState,
                                                    activityForSetSnack = cancelAssignActivity,
                                                    requestId = requestId,
                                                    refresh = refresh
                                                )
                                            ),
                                        contentAlignment = Alignment.Center,
                                        content = {
                                            Text(
                                                text = "归属顾问置空",
                                                color = Color.White,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        }
                                    )
                                }
                            )
                            Divider(
                                modifier = Modifier.align(Alignment.TopStart),
                                color = Color_EEEEEE,
                                thickness = Dp(ScreenUtil.getPx2dp(1).toFloat())
                            )
                        }
                    )
                }
            )
        }
    }
}
