/*
 * Shows a manager's client groups in a pull-to-refresh list and lets the user add, delete, edit
 * and reorder them. GroupViewModel is shared with the activity, and its groupList LiveData feeds
 * the list. Every path that can change the groups reloads through getGroupWithCount. These paths
 * are results from the two launched activities, double-click refresh and pull-to-refresh.
 * changeScreenMode switches between browse and edit mode by toggling the bottom Compose bar, the
 * add button and switchGroupEdit together. The confirm button reads the loaded list and the list's
 * current order, then sends only the rank changes between them.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.client.list.ClientVM
import com.sohu.focus.customerfollowup.client.list.SearchClientActivity
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.client.list.group.GroupNameInputDialog
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.client.manager.list.AssignTwoClientListActivity
import com.sohu.focus.customerfollowup.databinding.FragmentManagerClientTabBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import kotlin.jvm.internal.Ref

class ManagerClientGroupFragment : BaseFragment(), IRefresh {
    
    /**
     * Scoped to the activity, so other fragments of the same activity share this state. It is also
     * handed to GroupNameInputDialog.
     */
    val viewModel: GroupViewModel by activityViewModels()
    /**
     * Used only in onCreateView, to start the filter, belong and broker loads each time the view
     * is created.
     */
    private val clientVM: ClientVM by activityViewModels()
    /**
     * Set in onCreateView. The click handlers, the observer, changeScreenMode and BottomButtons
     * all read it, so none of them may run before the view exists.
     */
    lateinit var binding: FragmentManagerClientTabBinding
    
    override fun onSelected() {
        
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 获取筛选项data
        clientVM.getClientFilterOptions()
        clientVM.getBelongData()
        clientVM.getBrokerList_2()
        // This runs on every view creation, with the fragment itself as the owner and not
        // viewLifecycleOwner.
        viewModel.apply {
            addLoadingObserver(this@ManagerClientGroupFragment, childFragmentManager)
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentManagerClientTabBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh is used. It passes false to getGroupWithCount, while every other
        // reload here uses the default argument.
        binding.refresh.setEnableLoadMore(false)
        binding.refresh.setOnRefreshListener { viewModel.getGroupWithCount(false) }
        // The clicked item value goes into the intent. An OK result from that screen reloads the
        // groups through clientListLauncher.
        binding.recyclerView.setOnItemClickListener {
            // 跳转至assignClientList
            clientListLauncher.launch(
                AssignTwoClientListActivity.newIntent(
                    requireContext(),
                    it
                )
            )
        }
        // Each emission stops the refresh spinner and replaces the list data, so the initial load
        // and every reload both end up here.
        viewModel.groupList.observe(viewLifecycleOwner) {
            binding.refresh.finishRefresh()
            binding.recyclerView.data = it
        }
        // The observer is registered above first, so this first load's result reaches the list.
        viewModel.getGroupWithCount()

        setOnClickListeners()
        
        binding.bottomCompose.setContent {
            BottomButtons()
        }

    }
    
    private fun setOnClickListeners() {
        binding.bgSearch.setOnClickListener {
            SearchClientActivity.start(requireContext(), 0)
        }
        
        binding.groupSetting.setOnClickListener {
            changeScreenMode()
        }
        
        // Adding a group is a two-step flow. The options dialog starts with no selected options
        // and hands back its choices. A name dialog with an empty initial name follows. Only then
        // is a type 2 group built from both results and passed to addGroup.
        binding.addGroup.setOnClickListener {
            ManagerGroupOptionsDialog(
                emptyMap(),
                false,
                { options ->
                    showGroupNameInputDialog("") {
                        val group = OptionsGroup(
                            type = 2,
                            name = it,
                            optionGroupJson = OptionsGroupJson.fromMap(options)
                        )
                        viewModel.addGroup(group, true)
                    }
                    
                },
                {
                
                }).show(childFragmentManager, "ManagerGroupOptionsDialog")
        }
        
    }
    
    /**
     * id defaults to empty for new groups. The dialog receives the view model and reports the
     * entered name through onGetName.
     */
    private fun showGroupNameInputDialog(
        name: String,
        id: String = "",
        onGetName: (String) -> Unit,
    ) {
        val dialog = GroupNameInputDialog(viewModel, name, id, onGetName)
        dialog.show(childFragmentManager, "GroupNameInputDialog")
    }
    
    /**
     * The current mode comes from the list itself, so each call flips it. The settings button and
     * both bottom buttons call this. Cancel therefore just leaves edit mode without sending any
     * rank changes.
     */
    fun changeScreenMode() {
        if (binding.recyclerView.isEditMode) {
            viewModel.switchGroupEdit.value = false
            binding.bottomCompose.visibility  = View.GONE
            binding.recyclerView.previewScreen()
            binding.addGroup.visibility = View.VISIBLE
        } else {
            viewModel.switchGroupEdit.value = true
            binding.bottomCompose.visibility  = View.VISIBLE
            binding.addGroup.visibility = View.GONE
            // In edit mode the list reports a group id to each callback. One callback asks for
            // delete confirmation and the other opens EditGroupActivity, whose OK result triggers
            // a reload.
            binding.recyclerView.editScreen(
                { deleteGroup(it) },
                {
                    editGroupLauncher.launch(
                        EditGroupActivity.newIntent(
                            requireContext(),
                            it
                        )
                    )
                })
        }
    }
    
    /**
     * Builds a 270 by 150 confirm dialog. Title, content and the cancel button are chained and
     * assigned back to dialog. Only the confirm button calls viewModel.deleteGroup, whose boolean
     * callback picks the success or failure toast.
     */
    private fun deleteGroup(id: Int) {
        var dialog: ConfirmDialog =
            ConfirmDialog(childFragmentManager, false).size(270, 150)
        dialog =
            dialog.title("删除自定义分组", requireContext().getColor(R.color.color_222222), 16,
                isBold = true)
                .content("是否确认删除自定义分组？",
                    requireContext().getColor(R.color.color_666666),
                    14)
                .leftButton("取消",
                    requireContext().getColor(R.color.color_999999), 16,
                    onClick = {})
        dialog.rightButton("确定", requireContext().getColor(R.color.color_134AED), 16,
            onClick = {
                viewModel.deleteGroup(id, {
                    ToastUtils.show(if (it) "删除成功" else "删除失败")
                }, true)
            }).show()
    }
    
    /**
     * Reloads with the default argument, the same way as the first load in onViewCreated.
     */
    override fun onDoubleClickRefresh() {
        viewModel.getGroupWithCount()
    }
    
    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as registerForActivityResult requires. Result codes other than OK leave the list as
     * it is.
     */
    val clientListLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getGroupWithCount()
        }
    }
    
    /**
     * Same pattern as clientListLauncher. It handles results from EditGroupActivity, opened from
     * edit mode.
     */
    val editGroupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getGroupWithCount()
        }
    }

    /**
     * The two-button bar shown only in edit mode. Cancel leaves edit mode. Confirm saves any
     * reordering and then leaves edit mode.
     */
    @Composable
    fun BottomButtons() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(color = color_E5E5E5, thickness  = 0.5.dp)
            Row(
                modifier = Modifier
                    .background(color = Color.White)
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // debounce: clicks within 800ms of the last handled click are ignored
                val lastCancelClickTime = Ref.LongRef()
                // The timestamp is held in a Ref that the onClick lambda captures, so the lambda
                // can change it.
                lastCancelClickTime.element = remember { 0L }
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    interactionSource = remember { DisabledInteractionSource() },
                    elevation = null,
                    onClick = click@ {
                        val now = System.currentTimeMillis()
                        if (now - lastCancelClickTime.element < 800L) {
                            return@click
                        }
                        changeScreenMode()
                        // Stored only after a click is handled, so clicks that are ignored do not
                        // extend the 800 ms window.
                        lastCancelClickTime.element = now
                                  },
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED_10),
                ) {
                    Text(
                        text = "取消",
                        fontSize = 16.sp,
                        color = color_134AED,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // A separate holder, so the confirm button's debounce does not depend on the
                // cancel button.
                val lastConfirmClickTime = Ref.LongRef()
                lastConfirmClickTime.element = remember { 0L }
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    interactionSource = remember { DisabledInteractionSource() },
                    elevation = null,
                    onClick = click@ {
                        val now = System.currentTimeMillis()
                        if (now - lastConfirmClickTime.element < 800L) {
                            return@click
                        }
                        // list is the order last loaded into the view model. data is the order the
                        // list shows now, after any dragging in edit mode.
                        val list = viewModel.groupList.value
                        val data = binding.recyclerView.data
                        // A null or empty loaded list sends nothing and just leaves edit mode.
                        // data must hold at least list.size entries for the loop below.
                        if (!list.isNullOrEmpty()) {
                            val size = list.size
                            val changedData = mutableListOf< Map<String, Int>>()
                            for (i in 0..< size) {
                                // Each position whose id changed gives its rank to the group now
                                // at that position. Example: loaded A(rank 1), B(rank 2), C(rank
                                // 3), now shown as B, A, C. This yields {id B, rank 1} and {id A,
                                // rank 2}, and C is skipped.
                                if (list[i].id != data[i].id) {
                                    changedData.add(
                                        mapOf(
                                            "id" to data[i].id,
                                            "rank" to list[i].rankNo
                                        )
                                    )
                                }
                            }
                            // No request is sent when the order is unchanged.
                            if (changedData.isNotEmpty()) {
                                viewModel.modifyRank(changedData, true)
                            }
                        }
                        // Edit mode is left whether or not modifyRank was called.
                        changeScreenMode()
                        lastConfirmClickTime.element = now
                                  },
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                ) {
                    Text(
                        text = "确定",
                        fontSize = 16.sp,
                        color = Color.White,
                    )
                }
            }
        }
    }
}
