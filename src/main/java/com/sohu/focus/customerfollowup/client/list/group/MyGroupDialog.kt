/*
 * Shows a popup, anchored to a view, that lists custom client groups in a grid, lets the user pick
 * one, and reports the chosen group id when the popup closes. Group data comes from an
 * activity-scoped GroupViewModel. An observer registered in showFilter keeps the local list and
 * the grid in step with it, and the dismiss handler removes that observer. onClick handles the
 * buttons: adding a group chains an options dialog and a name input dialog, edit mode turns on
 * per-item delete and rename, and save sends changed ranks. While a child dialog is open, the
 * popup stops being focusable until a name comes back.
 */
package com.sohu.focus.customerfollowup.client.list.group

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.ClientFragment
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.databinding.LayoutGroupDialogBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.FilterView
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

/**
 * <p>Module:       客户列表筛选(用于展示「 筛选 」弹窗)</p>
 **/

class MyGroupDialog(
    val activity: FragmentActivity,
    private val anchorView: View,
    val fragment: ClientFragment,
) : View.OnClickListener {

    private var onDismiss: ((Int) -> Unit)? = null

    private val TAG = "ClientFilter"

    /**
     * ViewModelProvider on the activity returns the same instance to everything in that activity,
     * so group changes made elsewhere there reach this popup.
     */
    val viewModel: GroupViewModel by lazy {
        ViewModelProvider(activity).get(GroupViewModel::class.java)
    }

    private val filterView by lazy {
        FilterView(activity, anchorView)
    }

    private val binding by lazy {
        LayoutGroupDialogBinding.inflate(activity.layoutInflater)
    }

    /**
     * Reading viewModel here creates it at construction. The list starts as a copy of the current
     * groups, or empty if nothing has loaded yet.
     */
    var list: List<OptionsGroup> = viewModel.groupList.value?.toMutableList() ?: mutableListOf()


    /**
     * Replaces both the local list and the grid data on every emission, so rename indices and grid
     * positions refer to the same order.
     */
    val observer = Observer<List<OptionsGroup>> { groups ->
        list = groups.toMutableList()
        binding.groupGridView.setData(groups)
    }

    /**
     * The observer is registered with observeForever, which is not tied to a lifecycle. It is
     * removed only in the dismiss handler below, so every show must end with a dismiss. The
     * callback receives the grid's selected id at the moment the popup closes.
     */
    fun showFilter(currentGroupId: Int = 0, onDismiss: (Int) -> Unit = {}) {
        this.onDismiss = onDismiss
        viewModel.groupList.observeForever(observer)

        // The popup is made focusable so it receives touches and input, while the keyboard is kept
        // hidden.
        filterView.window.isFocusable = true
        filterView.window.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        filterView.window.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN

        filterView.setOnDismiss {
            viewModel.groupList.removeObserver(observer)
            onDismiss.invoke(binding.groupGridView.currentGroupId)
        }
        binding.root.setCorners(CornerType.BOTTOM, 10f)
        filterView.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // initView runs before show() so listeners and the preselected id are in place when the
        // popup first appears.
        initView(currentGroupId)
        filterView.show()
    }

    private fun initView(currentGroupId: Int) {
        binding.root.setOnClickListener(this)
        binding.edit.setOnClickListener(this)
        binding.addGroupLayout.setOnClickListener(this)
        // The layout has no close view (its binding lacks one), so this finds none.
        binding.root.findViewById<View?>(R.id.close)?.setOnClickListener(this)
        binding.save.setOnClickListener(this)
        binding.groupGridView.currentGroupId = currentGroupId
        // Picking an item closes the popup, and the dismiss handler then passes that item's id to
        // the caller.
        binding.groupGridView.setOnItemSelectChange {
            filterView.dismiss()
        }
        binding.groupGridView.setData(list)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each step opens only after the previous one returns: options, then name, then an
            // OptionsGroup of type 2. The options dialog closes only when addGroup reports
            // success.
            R.id.add_group_layout -> {
                val optionsDialog = GroupOptionsDialog(activity, anchorView)
                optionsDialog.showFilter(mapOf()) { options ->
                    addGroupName(optionsDialog, "") {
                        val group = OptionsGroup(
                            name = it,
                            optionGroupJson = OptionsGroupJson.fromMap(options),
                            type = 2
                        )
                        viewModel.addGroup(group, onSuccess = {
                            optionsDialog.dismiss()
                        })

                    }
                }
            }

            // In edit mode this leaves editing without sending ranks. It redraws the grid from the
            // local list, which drops any unsaved drag order.
            R.id.close -> {
                if (binding.groupGridView.isEditMode) {
                    binding.dragHint.visibility = View.GONE
                    binding.save.visibility = View.GONE
                    binding.edit.visibility = View.VISIBLE
                    binding.addGroupLayout.setBackgroundResource(R.drawable.bg_fill_btn_normal)
                    binding.addGroupLayout.setOnClickListener(this)
                    binding.groupGridView.setData(list)
                    binding.groupGridView.previewScreen()
                } else {
                    filterView.dismiss()
                }

            }

            // Edit mode clears the add button's listener so no group can be added mid-edit. The
            // grid reports a group id for delete and a position in list for rename.
            R.id.edit -> {
                binding.dragHint.visibility = View.VISIBLE
                binding.save.visibility = View.VISIBLE
                binding.edit.visibility = View.GONE
                binding.addGroupLayout.setBackgroundResource(R.drawable.bg_fill_btn_disabled)
                binding.addGroupLayout.setOnClickListener(null)
                binding.groupGridView.editScreen({
                    deleteGroup(it)
                }, {
                    // The item is the same object held in list, so setting its name also updates
                    // the local copy before editGroup is called.
                    val item = list[it]
                    editGroupName(item.name, item.id.toString()) {
                        item.name = it
                        viewModel.editGroup(item)
                    }
                })
            }

            R.id.save -> {
                binding.dragHint.visibility = View.GONE
                binding.save.visibility = View.GONE
                binding.edit.visibility = View.VISIBLE
                binding.addGroupLayout.setBackgroundResource(R.drawable.bg_fill_btn_normal)
                binding.addGroupLayout.setOnClickListener(this)
                binding.groupGridView.previewScreen()
                // oldList is read before comparing, while the ViewModel still holds the pre-drag
                // order.
                val oldList = viewModel.groupList.value

                val newList = binding.groupGridView.data
                // Collect the groups whose position changed and send their new ranks
                oldList?.let { list ->
                    if (list.isNotEmpty()) {
                        val size = list.size
                        val list2 = mutableListOf<Map<String, Int>>()
                        for (i in 0 until size) {
                            // Each slot whose group changed gets the new occupant's id paired with
                            // the rank that slot had before. For example, old [A rank 1, B rank 2]
                            // and new [B, A] give [{id B, rank 1}, {id A, rank 2}].
                            if (list[i].id != newList[i].id) {
                                list2.add(mapOf("id" to newList[i].id, "rank" to list[i].rankNo))
                            }
                        }
                        // modifyRank is skipped when the order is unchanged.
                        if (list2.isNotEmpty()) {
                            viewModel.modifyRank(list2)
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除分组
     */
    private fun deleteGroup(id: Int){
        // Nothing is deleted unless the right button is pressed, and a toast reports whether the
        // ViewModel deleted the group.
        ConfirmDialog(activity.supportFragmentManager)
            .apply {
                size(270, 150)
                title("删除自定义分组", activity.getColor(R.color.color_222222), 16, isBold = true)
                content("是否确认删除自定义分组？", activity.getColor(R.color.color_666666), 14)
                leftButton("取消", activity.getColor(R.color.color_999999), 16) { }
                rightButton("确定", activity.getColor(R.color.color_134AED), 16) { dialog ->
                    viewModel.deleteGroup(id, onComplete = { isDelete ->
                        ToastUtils.show(if (isDelete) "删除成功" else "删除失败")
                    })
                }
            }.show()
    }


    /**
     * 修改分组
     * oldName:原来的分组名，为了可以修改名字时无须重新输入
     */
    private fun editGroupName(oldName: String, id: String = "", onGetName: (String) -> Unit) {
        // Focus is taken off the popup so the input dialog can take input. It is given back only
        // when the dialog returns a name.
        this.changeFocusable(false)
        GroupNameInputDialog(viewModel, oldName, id) {
            onGetName.invoke(it)
            this.changeFocusable(true)
        }.show(activity.supportFragmentManager, "GroupNameInputDialog")
    }

    /**
     * 新增分组
     */
    private fun addGroupName(
        optionsDialog: GroupOptionsDialog,
        oldName: String,
        id: String = "",
        onGetName: (String) -> Unit
    ) {
        // Both the group popup and the options popup give up focus, and both get it back after the
        // name callback runs.
        this.changeFocusable(false)
        optionsDialog.changeFocusable(false)
        GroupNameInputDialog(viewModel, oldName, id) {
            onGetName.invoke(it)
            this.changeFocusable(true)
            optionsDialog.changeFocusable(true)
        }.show(activity.supportFragmentManager, "GroupNameInputDialog")
    }

    /**
     * PopupWindow applies a new focusable flag to a popup that is already showing only after
     * update() is called.
     */
    fun changeFocusable(focusable: Boolean) {
        filterView.window.isFocusable = focusable
        filterView.window.update()
    }




}
