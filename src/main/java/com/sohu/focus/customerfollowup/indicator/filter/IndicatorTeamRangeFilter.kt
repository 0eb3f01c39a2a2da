/*
 * Shows a bottom-sheet dialog where the user picks one or more teams as a filter value and
 * confirms them. The fragment hosts a Compose view. The team list comes from the view model's
 * filterTeamList LiveData, and the current selection is a Compose state list of team ids. On first
 * composition, ids already stored under "teamIdList" in the filter map are restored into that
 * selection. Confirming writes them back as a comma-separated string, passes the map to onDismiss
 * and closes; cancelling calls onCancel instead and leaves the map as it was.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.composeClick
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * The caller passes its page's view model and callbacks through the constructor. The defaults are
 * a fresh view model and no-op callbacks, so a bare instance shows no restored selection and
 * reports to nobody.
 */
class IndicatorTeamRangeFilter(
    val viewModel: IndicatorFilterVM = IndicatorFilterVM(),
    val onDismiss: (Map<String, Any?>) -> Unit = { _ -> },
    val onCancel: () -> Unit = {}
) : DialogFragment() {

    // Holds the filter factors that onConfirm edits and hands to onDismiss. When the view model
    // has a map, the init block makes this the same map object, so a confirm writes into the view
    // model's map as well.
    private var filterFactorsMap: MutableMap<String, Any?> = mutableMapOf()

    init {
        // 获取筛选因子
        if (viewModel.filterTeamMap != null) {
            // This assigns a reference, not a copy, so changes made here are visible through
            // viewModel.filterTeamMap.
            filterFactorsMap = viewModel.filterTeamMap!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its page's view model and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    // In onStart the dialog's window already exists, so the full-width, content-height layout is
    // applied to the window that is actually shown.
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog窗口无标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置点击对话框外取消
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Only the cancel path reaches onCancel: back, a touch outside and the top spacer all go
        // through cancel(). A confirm closes with dismiss(), so onCancel is not called then.
        dialog?.setOnCancelListener {
            onCancel()
        }

        val dialogWindow: Window? = dialog?.window
        // The gravity and size are set on a copy of the attributes and only take effect when it is
        // assigned back two lines below.
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // 位置设置在底部
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp

        val decorBinding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(decorBinding.composeContent, CornerType.TOP, 10f)
        // The Compose tree gets dialog.cancel() as its outside-click action, so tapping the
        // transparent spacer acts like a tap outside the window.
        decorBinding.composeContent.setContent {
            Filter {
                dialog?.cancel()
            }
        }

        return decorBinding.root
    }

    // Builds the sheet from top to bottom: a transparent spacer that cancels on tap, a title row,
    // the team list or an empty placeholder, and a bottom bar with Reset and Confirm. The
    // selection is kept in a local state list, and the filter map only changes when Confirm
    // succeeds.
    @Composable
    private fun Filter(onOutsideClick: () -> Unit = {}) {
        val listState = rememberLazyListState()
        // The selection lives only as long as this composition. Anything not confirmed is lost
        // when the dialog closes.
        val teamSelected = remember {
            mutableStateListOf<Long>()
        }
        val teamListState = viewModel.filterTeamList.observeAsState()

        // The spacer is 30% of the screen height, for example 240dp on an 800dp-tall screen. It
        // pushes the white sheet down and gives the user an area to tap to close.
        val lazyListMaxHeight = (LocalConfiguration.current.screenHeightDp * 0.3).dp

        // The constant key makes the restore run once when Filter enters composition, not on every
        // recomposition.
        LaunchedEffect(true) {
            restoreData(teamSelected)
        }

        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(lazyListMaxHeight)
                    .onClick { onOutsideClick() }
            )

            Column(
                modifier = Modifier.background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp
                    )
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .height(61.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = "请选择团队",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Divider(
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )

                val padding = Modifier.padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 15.dp,
                    bottom = 0.dp
                )

                // An empty or null list lets the LazyColumn wrap its content, and the Box below
                // takes the remaining weight for the placeholder. With data, the list takes that
                // weight itself.
                LazyColumn(
                    modifier = if (teamListState.value.isNullOrEmpty()) {
                        padding.wrapContentHeight()
                    } else {
                        padding.weight(1f)
                    },
                    state = listState
                ) {
                    // Tags are built from the current LiveData value on each call, with the team
                    // name as label and teamId as id. A tap toggles that id through the Long
                    // overload of clickListItem.
                    PersonItem(
                        "",
                        tagProvider = { teamListState.value?.map { FilterPersonTag(it.name, it.teamId) } ?: emptyList() },
                        selectedStateProvider = { teamSelected },
                        onTagClick = { _, onClickItemId, clickItemLabel ->
                            clickListItem(teamSelected, onClickItemId, clickItemLabel)
                        },
                        showEmptyTip = false
                    )
                }

                if (teamListState.value.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        EmptyView()
                    }
                }

                Card {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(end = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Reset only clears the local selection. The stored "teamIdList" keeps its
                        // old value until a later confirm overwrites it.
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .onClick {
                                    // 重置
                                    teamSelected.clear()
                                }
                                .padding(horizontal = 20.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_filter_reset),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(bottom = 5.dp)
                                    .size(22.dp),
                            )

                            Text(
                                text = "重置",
                                color = color_666666,
                                fontSize = 11.sp,
                            )
                        }

                        val shape = RoundedCornerShape(2.dp)

                        Button(
                            shape = shape,
                            colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                            interactionSource = remember { DisabledInteractionSource() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            // 防止重复点击
                            onClick = composeClick(time = 800L) {
                                // Because of this check, the dialog never writes an empty
                                // "teamIdList" on confirm.
                                if (teamSelected.isEmpty()) {
                                    ToastUtils.show("请至少选择一项")
                                } else {
                                    onConfirm(teamSelected)
                                }
                            }
                        ) {
                            Text(
                                text = "确定",
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }


    private fun onConfirm(teamSelected: SnapshotStateList<Long>) {
        // The ids are written in the order they were selected or restored, for example [12, 7]
        // becomes "12,7".
        filterFactorsMap["teamIdList"] = teamSelected.joinToString(",")
        onDismiss(filterFactorsMap)
        // The map is handed to onDismiss before the dialog closes.
        dismiss()
    }

    // Toggles code in list and keeps names in step with it. Removal matches the whole pair, so the
    // same name must be passed as when the item was added, or the name entry stays.
    fun clickListItem(list: SnapshotStateList<Int>, names: MutableList<Pair<Int, String>>, code: Int, name: String) {
        if (list.contains(code)) {
            list.remove(code)
            names.remove(code to name)
        } else {
            list.add(code)
            names.add(code to name)
        }
    }

    // Toggles membership of one team id. A tap on a selected tag removes it, and a tap on an
    // unselected tag appends it at the end.
    fun clickListItem(list: SnapshotStateList<Long>, code: Long, name: String) {
        if (list.contains(code)) {
            list.remove(code)
        } else {
            list.add(code)
        }
    }

    // Keeps selected item ids grouped by groupId and records each pick as an (itemId, name) pair.
    // For example, with {3:[5]}, tapping (3,5) empties the list and removes key 3, while tapping
    // (4,9) creates the entry 4:[9].
    fun clickMapListItem(map: SnapshotStateMap<Int, SnapshotStateList<Int>>, names: MutableList<Pair<Int, String>>, groupId: Int, itemId: Int, name: String) {
        if (map.containsKey(groupId)) {
            val list = map[groupId]!!
            if (list.contains(itemId)) {
                list.remove(itemId)
                names.remove(itemId to name)
                // Dropping emptied groups means a group key is present only while at least one of
                // its items is selected.
                if (list.isEmpty()) {
                    map.remove(groupId)
                }
            } else {
                list.add(itemId)
                names.add(itemId to name)
            }
        } else {
            map[groupId] = mutableStateListOf<Int>(itemId)//新建list加入map
            names.add(itemId to name)
        }
    }

    // Parses the stored comma-separated ids back into the selection. Each id is kept only if it
    // appears in viewModel.teamList's current value. If that value is null or the key is missing,
    // nothing is restored.
    private fun restoreData(teamSelected: SnapshotStateList<Long>) {
        (filterFactorsMap["teamIdList"] as String?)?.let {
            val existIds = viewModel.teamList.value?.map { item -> item.teamId }
            val ids = it.split(",")
            for (idStr in ids) {
                // A piece that is not a number, such as the "x" in "12,x,7", becomes -1 and is
                // kept only if a team with id -1 exists.
                val id = try {
                    idStr.trim().toLong()
                } catch (e: Exception) {
                    -1L
                }
                if (existIds?.contains(id) == true) {
                    teamSelected.add(id)
                }
            }
        }
    }

    // Placeholder shown in place of the team list when there is no data. Its minimum height of
    // 160dp keeps the sheet from collapsing.
    @Composable
    fun EmptyView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 160.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_client_detail_empty),
                contentDescription = null,
                modifier = Modifier.size(210.dp, 65.dp),
            )

            Text(
                text = "暂无数据",
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(
                    color = color_999999,
                    fontSize = 14.sp,
                )
            )
        }
    }
}
