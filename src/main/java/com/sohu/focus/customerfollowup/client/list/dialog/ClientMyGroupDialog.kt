/*
 * Shows a bottom sheet where the user picks one client group from a grid, and can also add,
 * rename, delete and reorder groups. The groups come from the groupList of a GroupViewModel tied
 * to activity1. The observer copies each emitted list into the field list and into the grid. The
 * edit button puts the grid into edit mode and turns off adding. Save returns the grid to preview
 * and sends new ranks only for the positions whose group changed. On dismiss the observer is
 * detached and onDismiss receives the grid's currentGroupId.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.client.list.group.GroupNameInputDialog
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.databinding.LayoutGroupDialogBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

class ClientMyGroupDialog(
    val activity1: FragmentActivity = FragmentActivity(),
    val currentGroupId: Int = 0,
    val isScrollTop: Boolean = false,
    val onDismiss: (groupId: Int) -> Unit = {}
) : DialogFragment(), View.OnClickListener {

    // The binding is inflated with activity1's layout inflater, not the one passed to
    // onCreateView, so every use of binding reaches this same view tree.
    private val binding by lazy { LayoutGroupDialogBinding.inflate(activity1.layoutInflater) }
    private val viewModel: GroupViewModel by lazy {
        // Scoped to activity1, so GroupNameInputDialog, which is handed this instance, works on
        // the same group list.
        ViewModelProvider(activity1).get(GroupViewModel::class.java)
    }

    private var groupOptionsDialog: ClientGroupOptionsDialog? = null


    // Keeps a copy in list so that the rename callback at the edit branch can look groups up by
    // grid position.
    val observer = Observer<List<OptionsGroup>> {
        list = it.toMutableList()
        binding.groupGridView.setData(it)
    }

    // Filled by observer in onCreateView, which hands it the groups at once.
    var list: List<OptionsGroup> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        dialog?.window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // observeForever is not bound to any lifecycle, so the removal in onDismiss is what
        // detaches it; without that, later emissions would still reach this dialog's binding.
        viewModel.groupList.observeForever(observer)
        binding.root.setCorners(CornerType.TOP, 10f)
        initView(currentGroupId)
        return binding.root
    }

    private fun initView(currentGroupId: Int) {
        binding.root.setOnClickListener(this)
        binding.edit.setOnClickListener(this)
        binding.addGroupLayout.setOnClickListener(this)
        binding.save.setOnClickListener(this)
        binding.groupGridView.currentGroupId = currentGroupId
        // Picking a group closes the sheet at once, and onDismiss then reports the grid's
        // currentGroupId.
        binding.groupGridView.setOnItemSelectChange { dismiss() }
        binding.groupGridView.setData(list)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.groupList.removeObserver(observer)
        onDismiss.invoke(binding.groupGridView.currentGroupId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its activity and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_group_layout -> {
                // The chain runs options, then name, then save: the options dialog yields a map, a
                // name dialog asks for the name, and an OptionsGroup with id 0 is sent to
                // addGroup.
                groupOptionsDialog = ClientGroupOptionsDialog(activity1, true, emptyMap(), isScrollTop) { options ->
                    addGroupName("") { name ->
                        val group = OptionsGroup(0, name, OptionsGroupJson.fromMap(options), 0, 2)
                        viewModel.addGroup(group, false, {
                            // Given to addGroup as a callback; it closes the options dialog opened
                            // here.
                            groupOptionsDialog?.dismiss()
                        })
                    }
                }
                groupOptionsDialog?.show(childFragmentManager, null)
            }

            R.id.edit -> {
                binding.dragHint.visibility = View.VISIBLE
                binding.save.visibility = View.VISIBLE
                binding.edit.visibility = View.GONE
                binding.addGroupLayout.setBackgroundResource(R.drawable.bg_fill_btn_disabled)
                // Adding is switched off while editing; the save branch restores the listener and
                // background.
                binding.addGroupLayout.setOnClickListener(null)
                // The first callback receives a group id for deletion; the second receives a grid
                // position, used as an index into list.
                binding.groupGridView.editScreen({ deleteGroup(id = it) }, {
                    list[it].let { group ->
                        editGroupName(group.name, group.id.toString()) { name ->
                            group.name = name
                            // The name is written into the group object held in list before it is
                            // sent, so the local copy shows the new name right away.
                            viewModel.editGroup(group)
                        }
                    }
                })
            }

            R.id.save -> {
                binding.dragHint.visibility = View.GONE
                binding.save.visibility = View.GONE
                binding.edit.visibility = View.VISIBLE
                binding.addGroupLayout.setBackgroundResource(R.drawable.bg_fill_btn_normal)
                binding.addGroupLayout.setOnClickListener(this@ClientMyGroupDialog)
                binding.groupGridView.previewScreen()
                //最外层数据排序关系
                val originalDataList: List<OptionsGroup> = viewModel.groupList.value ?: listOf()
                //排序后的数据
                val sortedList: List<OptionsGroup> = binding.groupGridView.data

                if (originalDataList.isNotEmpty()) {
                    val listSize = originalDataList.size
                    //准备存储排序后的重排数据
                    val list: MutableList<Map<String, Int>> = mutableListOf()
                    // Example: original ids [5,7,9] with ranks [1,2,3], sorted [7,5,9], gives {id
                    // 7, rank 1} and {id 5, rank 2}; id 9 kept its place and is not sent.
                    repeat(listSize) {
                        //最外层数据与排序后数据进行比较， id不同则进行交换
                        if (originalDataList[it].id != sortedList[it].id) {
                            list.add(mapOf("id" to sortedList[it].id, "rank" to originalDataList[it].rankNo))
                        }
                    }
                    //分组排序
                    if (list.isNotEmpty()) {
                        // Nothing is sent when the order is unchanged.
                        viewModel.modifyRank(list)
                    }
                }
            }
        }
    }

    private fun deleteGroup(id: Int) {
        // The cancel button does nothing. Only the confirm button deletes, and a toast then
        // reports success or failure.
        ConfirmDialog(activity1.supportFragmentManager)
            .size(270, 150)
            .title("删除自定义分组", activity1.getColor(R.color.color_222222), 16, isBold = true)
            .content("是否确认删除自定义分组？", activity1.getColor(R.color.color_666666), 14)
            .leftButton("取消", activity1.getColor(R.color.color_999999), 16) {}
            .rightButton("确定", activity1.getColor(R.color.color_134AED), 16) {
                viewModel.deleteGroup(id, onComplete = { success ->
                    val msg = if (success) {
                        "删除成功"
                    } else "删除失败"
                    ToastUtils.show(msg)
                })
            }.show()
    }

    // Called with the group's current name and id so the input dialog starts from them.
    private fun editGroupName(name: String, id: String = "", onGetName: (String) -> Unit) {
        GroupNameInputDialog(viewModel, name, id) {
            onGetName(it)
        }.show(activity1.supportFragmentManager, "GroupNameInputDialog")
    }

    // Called with an empty name and the default id, so the input dialog starts blank for a new
    // group.
    private fun addGroupName(name: String, id: String = "", onGetName: (String) -> Unit) {
        GroupNameInputDialog(viewModel, name, id) {
            onGetName(it)
        }.show(activity1.supportFragmentManager, "GroupNameInputDialog")
    }
}
