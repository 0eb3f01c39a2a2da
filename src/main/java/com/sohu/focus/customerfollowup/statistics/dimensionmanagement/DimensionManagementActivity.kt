/*
 * This screen lets the user move dimensions between an enabled list and a disabled list, reorder
 * the enabled ones by dragging, and submit the result. Data comes from LMViewModel each time the
 * screen resumes, and one observer fills both adapters. The click callback on each adapter moves
 * the item to the other adapter and keeps the empty placeholder in sync. Confirm sends both lists
 * as id/isTagGroup maps, and a successful update closes the screen with RESULT_OK.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityDimensionManagementBinding
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.KernelApp

class DimensionManagementActivity: StatusBarActivity() {

    private val binding by lazy { ActivityDimensionManagementBinding.inflate(layoutInflater) }
    private val viewModel: LMViewModel by viewModels()
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Each adapter's callback refers to the other adapter, so initView must assign both before any
     * row can be clicked.
     */
    private lateinit var inValidAdapter : InValidAdapter
    private lateinit var validAdapter :ValidAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observe()
    }

    override fun onResume() {
        super.onResume()
        // The reload runs on every resume, not only at creation. When the result arrives, the
        // observer replaces both adapters' data, which discards any moves the user has not
        // submitted.
        loadData()
    }

    fun initView() {
        binding.title.tvTitle.text = "维度管理"
        binding.title.btnBack.setOnClickListener {
            finish()
        }

        binding.recyclerValid.layoutManager = LinearLayoutManager(KernelApp.context)
        // The callback gets the clicked position and item. It moves the item only while more than
        // one dimension is enabled, so the enabled list can never be emptied this way.
        validAdapter = ValidAdapter { position, data ->
            // 当前的数据列表大小
            if (validAdapter.getDimensionList().size > 1) {
                // 1. 从生效列表中移除
                validAdapter.deleteData(position, data)
                // 2. 添加到禁用列表中

                inValidAdapter.addData(position, data)

                // The placeholder and the disabled list are toggled together, so only one of them
                // is visible.
                if (inValidAdapter.getDimensionList().isEmpty()) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recyclerInvalid.visibility = View.GONE
                } else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recyclerInvalid.visibility = View.VISIBLE

                }
            } else {
                ToastUtils.show("至少需保留一项维度")
            }
        }
        binding.recyclerValid.adapter = validAdapter

        // Drag handling is attached only to the valid list, so only valid items can be reordered.
        // A drag moves the row within the valid list (a ValidItemTouchHelper class exists nowhere).
        val callback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // The positions of the dragged holder and the target holder are passed to the
                // adapter. Returning true tells ItemTouchHelper to accept the move.
                validAdapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerValid)

        binding.recyclerInvalid.layoutManager = LinearLayoutManager(KernelApp.context)
        inValidAdapter = InValidAdapter { position, data ->
            validAdapter.addData(position, data)
            inValidAdapter.deleteData(position, data)
            if (inValidAdapter.getDimensionList().isEmpty()) {
                binding.llEmpty.visibility = View.VISIBLE
                binding.recyclerInvalid.visibility = View.GONE
            } else {
                binding.llEmpty.visibility = View.GONE
                binding.recyclerInvalid.visibility = View.VISIBLE
            }
        }
        binding.recyclerInvalid.adapter = inValidAdapter

        binding.confirmButton.setOnClickListener {
            // Each dimension becomes a map of its id and its isTagGroup flag, in the adapter's
            // current order, so the submitted order includes any drag reordering.
            val validList = validAdapter.getDimensionList().map {
                 mapOf(
                     "id" to it.dimensionId,
                     "isTagGroup" to it.isTagGroup
                 )
            }
            val invalidList = inValidAdapter.getDimensionList().map {
                mapOf(
                    "id" to it.dimensionId,
                    "isTagGroup" to it.isTagGroup
                )
            }
            // An empty disabled list is sent as null, not as an empty list.
            viewModel.getDimensionUpdate(validList, if (invalidList.isNotEmpty()) invalidList else null)
        }
    }

    fun observe() {
        viewModel.dimensionList.observe(this) {
            // A null emission is ignored. A null validList leaves the enabled adapter's current
            // data in place.
            if (it != null) {
                // 有效列表
                if(it.validList != null) {
                    validAdapter.setData(it.validList.toMutableList())
                }
                // 无效列表
                if(it.invalidList.isNullOrEmpty()) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.recyclerInvalid.visibility = View.GONE
                    // When the disabled list is missing or empty, the adapter still gets a new
                    // empty list, so no stale rows remain.
                    inValidAdapter.setData(ArrayList())
                }else {
                    binding.llEmpty.visibility = View.GONE
                    binding.recyclerInvalid.visibility = View.VISIBLE
                    inValidAdapter.setData(it.invalidList)
                }
            }

        }

        viewModel.isUpdateSuccess.observe(this) {
            // On success the screen finishes with RESULT_OK so the caller can react. On failure
            // the screen stays open with the user's edits and shows a toast.
            if (it) {
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.show("维度更新失败，请稍后重试！")
            }
        }
    }

    fun loadData() {
        // The loading indicator is registered with this activity and its fragment manager before
        // the list request starts.
        viewModel.addLoadingObserver(this, supportFragmentManager)
        viewModel.getDimensionList()

    }
}
