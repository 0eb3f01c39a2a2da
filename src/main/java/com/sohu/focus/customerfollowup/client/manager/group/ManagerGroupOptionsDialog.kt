/*
 * Shows a bottom sheet four fifths of the screen tall for editing a group's filter conditions; it
 * is also the open base that GroupConditionDialog extends with its own ClientVM. The given
 * conditions seed a ClientFilterViewModel. Options asks that view model to restore them, then
 * draws one item per filterList entry, choosing PersonItem, TagItem, GroupTagItem or TimeItem by
 * the entry's Type. The confirm button sets the confirmed flag before dismissing, which keeps
 * onDismiss from running for that close.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.utils.Quadruple
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.GroupTagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.PersonItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.filter.ui.TimeItem
import com.sohu.focus.customerfollowup.widget.filter.ui.Type
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * The filter conditions of a manager's client group, as a bottom sheet: team, consultant, intent,
 * status, tags, sources, channels, distribution and the time ranges. 「确定」 closes it and hands
 * the chosen conditions, in the keys of the client list's filter, to onConfirm; closing it
 * otherwise runs onDismiss. showCustomize is handed to the filter's view model.
 */
open class ManagerGroupOptionsDialog(
    private val filterFactors: Map<String, Any?> = emptyMap(),
    private val showCustomize: Boolean = false,
    private val onConfirm: (Map<String, Any?>) -> Unit = {},
    private val onDismiss: () -> Unit = {}
) : DialogFragment() {

    /** Shared with the hosting screen, which loads the filter options, teams and consultants. */
    protected open val clientVM: ClientVM by activityViewModels()

    // The lazy delegate reads clientVM on first use, so an override such as GroupConditionDialog's
    // getter is in place by then. showCustomize is passed as the second constructor argument.
    val filterViewModel: ClientFilterViewModel by lazy {
        ClientFilterViewModel(clientVM, showCustomize).apply {
            filterFactorsMap = filterFactors.toMutableMap()
        }
    }

    // Set on 确定 just before dismiss, so that onDismiss can tell a confirmed close from any other.
    private var confirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its conditions and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                // Only gravity and width go on the attributes here; the height is set in onStart.
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        val ui = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(ui.composeContent, CornerType.TOP, 10f)
        ui.composeContent.setContent { Options() }
        return ui.root
    }

    override fun onStart() {
        super.onStart()
        // The height is four fifths of ScreenUtil.getScreenHeight() using integer math, so 2400px
        // gives 1920.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() * 4 / 5)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // confirmed is set before dismiss is called, so a close through 确定 never runs onDismiss.
        if (!confirmed) onDismiss()
    }

    /**
     * The sections in the order shown; the third slot holds the selection state of the kind named
     * by the fourth.
     */
    private fun filterList(): List<Quadruple<String, List<Any>, StateObject, Type>> {
        // Read with .value rather than observed, so the options are whatever ClientVM holds when
        // the list content is built.
        val factors = clientVM.clientFilterFactors.value
        // A list that has not loaded yet gives an empty section, so 归属团队 shows only its title
        // until teamList has a value. Time entries carry an empty list because TimeItem takes its
        // labels from fixedTimeLabels.
        val list = mutableListOf<Quadruple<String, List<Any>, StateObject, Type>>(
            Quadruple("归属团队", clientVM.teamList.value?.map { FilterPersonTag(it.name, it.teamId) } ?: emptyList(), filterViewModel.teamSelected, Type.Person),
            Quadruple("归属顾问", clientVM.brokerList.value?.map { FilterPersonTag(it.name, it.personnelId) } ?: emptyList(), filterViewModel.brokerSelected, Type.Person),
            Quadruple("意向级别", factors?.intents?.map { FilterTag(it.name, it.code) } ?: emptyList(), filterViewModel.intentSelected, Type.Tag),
            Quadruple("客户状态", factors?.processes?.map { FilterTag(it.name, it.code) } ?: emptyList(), filterViewModel.processSelected, Type.Tag),
            Quadruple("客户标签", factors?.tagGroupDtos?.map { group ->
                FilterTagGroup(group.tagGroupName, group.tagGroupId, group.tags.map { FilterTag(it.tagName, it.tagId) })
            } ?: emptyList(), filterViewModel.tagSelected, Type.TagGroup),
            Quadruple("获客来源", factors?.productEnums?.map { product ->
                FilterTagGroup(product.name, product.code, product.sourceActions.map { FilterTag(it.name, it.code) })
            } ?: emptyList(), filterViewModel.sourceSelected, Type.TagGroup),
            Quadruple("获客渠道", factors?.channelsChoiceVos?.map { channel ->
                FilterTagGroup(channel.name, channel.value, channel.child.map { FilterTag(it.name, it.value) })
            } ?: emptyList(), filterViewModel.channelSelected, Type.TagGroup),
            Quadruple("分销归属", clientVM.belongList.value?.map { FilterTag(it.name, it.id) } ?: emptyList(), filterViewModel.belongSelected, Type.Tag),
            Quadruple("获客时间", emptyList(), filterViewModel.clientTimeSelected, Type.Time),
            Quadruple("分配时间", emptyList(), filterViewModel.allocTimeSelected, Type.Time),
            Quadruple("通话时间", emptyList(), filterViewModel.callTimeSelected, Type.Time),
            Quadruple("跟进时间", emptyList(), filterViewModel.followTimeSelected, Type.Time),
            Quadruple("到访时间", emptyList(), filterViewModel.visitTimeSelected, Type.Time),
        )
        return list
    }

    @Composable
    private fun Options() {
        // The selections start from the conditions the dialog was opened with.
        LaunchedEffect(Unit) {
            filterViewModel.restoreData()
        }
        Column(modifier = Modifier.background(Color.White)) {
            Text(
                text = "筛选条件",
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(15.dp)
            )
            // weight(1f) lets the list fill what the heading and the button leave of the
            // fixed-height window, so the button stays at the bottom.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 15.dp)) {
                // filterList is rebuilt on each pass of the LazyColumn content lambda.
                filterList().forEach {
                    // The second slot is not destructured, because the providers below take the
                    // whole quadruple.
                    val (title, _, state, type) = it
                    when (type) {
                        // Each provider and handler is handed the whole entry or this dialog,
                        // rather than a single slot.
                        Type.Person -> PersonItem(
                            title,
                            FilterPersonTagListProvider(it),
                            SelectedLongListProvider(it),
                            LongListItemClickHandler(this@ManagerGroupOptionsDialog)
                        )
                        Type.Tag -> TagItem(
                            title,
                            FilterTagListProvider(it),
                            SelectedIntListProvider(it),
                            ListItemClickHandler(this@ManagerGroupOptionsDialog)
                        )
                        // GroupTagItem gets a no-op size callback, an intercept that always
                        // returns false and an empty trailing lambda.
                        Type.TagGroup -> GroupTagItem(
                            title,
                            FilterTagGroupListProvider(it),
                            SelectedIntMapProvider(it),
                            MapListItemClickHandler(this@ManagerGroupOptionsDialog),
                            {},
                            { _, _, _, _ -> false },
                            {}
                        )
                        // The cast holds because filterList only pairs Type.Time with one of the
                        // view model's time-selection maps.
                        Type.Time -> TimeItem(
                            title,
                            filterViewModel.fixedTimeLabels,
                            state as SnapshotStateMap<String, String>,
                            childFragmentManager,
                            TimeItemClickHandler(this@ManagerGroupOptionsDialog),
                            {},
                            { _, _ -> false }
                        )
                        else -> {}
                    }
                }
            }
            FillWidthButton(
                text = "确定",
                modifier = Modifier.padding(15.dp).height(44.dp)
            ) {
                // The order is onFilterConfirm, then the flag, then dismiss, and finally onConfirm
                // with filterFactorsMap as it stands after the confirm.
                filterViewModel.onFilterConfirm()
                confirmed = true
                dismiss()
                onConfirm(filterViewModel.filterFactorsMap)
            }
        }
    }
}
