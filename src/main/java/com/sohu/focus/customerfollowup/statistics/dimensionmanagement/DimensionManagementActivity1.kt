/*
 * Lets the user move dimensions between a valid and an invalid list held in one DimensionAdapter,
 * reorder them by dragging, and upload the result. onCreate wires the views and LiveData observers
 * once, while onResume fetches the list each time, and the dimensionList observer pushes both
 * lists into the adapter. The confirm button reads both lists back from the adapter and sends them
 * through the view model. isUpdateSuccess then either returns RESULT_OK and closes the screen or
 * shows a failure toast.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityDimensionManagement1Binding
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.adapter.DimensionAdapter
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.KernelApp

/**
 * 维度管理
 */
class DimensionManagementActivity1: StatusBarActivity() {

    private val binding: ActivityDimensionManagement1Binding by lazy { ActivityDimensionManagement1Binding.inflate(layoutInflater) }
    private val viewModel: LMViewModel by viewModels()
    private lateinit var validAdapter: DimensionAdapter
    private var itemTouchHelper: ItemTouchHelper?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observe()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun initView() {
        binding.title.tvTitle.text = "维度管理"
        binding.title.btnBack.setOnClickListener { finish() }
        binding.recyclerValid.layoutManager = LinearLayoutManager(KernelApp.context)
        var list = ArrayList<String>()
        list.add("星期一")
        list.add("星期二")
        list.add("星期三")
        list.add("星期四")
        list.add("星期五")
        list.add("星期六")
        list.add("星期日")
        for (i in 0..100){
            list.add(i.toString())
        }

        validAdapter = DimensionAdapter(
            onValidItemClick = { position, data ->
                if (validAdapter.getValidDimensionList().size <= 1) {
                    ToastUtils.show("至少需保留一项维度")
                } else {
                    // Moves the item: it is removed from the valid side, then added to the invalid
                    // side.
                    validAdapter.deleteValidData(position, data)
                    validAdapter.addInvalidData(position, data)
                }
            },
            onInvalidItemClick = { position, data ->
                validAdapter.deleteInvalidData(position, data)
                validAdapter.addValidData(position, data)
            },
        )
        binding.recyclerValid.adapter = validAdapter
        //拖拽相关
        val callback: ItemTouchHelper.Callback = DimensionItemTouchHelper(validAdapter)
        // Drag handling comes from this ItemTouchHelper, whose callback is given the same adapter
        // that holds both lists.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerValid)

        binding.confirmButton.setOnClickListener {
            //修改完成后上传维度列表数据
            val list = ArrayList<Map<String, Any>>()
            // Only id and isTagGroup are sent for each dimension, in the order the adapter returns
            // them.
            validAdapter.getValidDimensionList().forEach {
                list.add(mapOf("id" to it.dimensionId , "isTagGroup" to it.isTagGroup))
            }
            val invalidList = ArrayList<Map<String, Any>>()
            validAdapter.getInvalidDimensionList().forEach {
                invalidList.add(mapOf("id" to it.dimensionId , "isTagGroup" to it.isTagGroup))
            }
            // An empty invalid list is sent as null rather than as an empty list.
            viewModel.getDimensionUpdate(list, invalidList = if (invalidList.isEmpty()) null else invalidList)
        }
    }

    fun observe() {
        viewModel.dimensionList.observe(this){data->
            data?.let {
                // A null valid list leaves the adapter's current valid data as it is.
                it.validList?.let { it1 -> validAdapter.setValidData(it1) }
                // An empty or null invalid list empties the adapter's invalid data too.
                if (it.invalidList != null && !it.invalidList.isNullOrEmpty()){
                    validAdapter.setInvalidData(it.invalidList)
                } else {
                    validAdapter.setInvalidData(emptyList())
                }
            }
        }
        viewModel.isUpdateSuccess.observe(this){
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }else {
                ToastUtils.show("维度更新失败，请稍后重试！")
            }
        }
    }

    /**
     * Called from onResume, so the list is requested again each time the screen returns to the
     * foreground.
     */
    fun loadData() {
        viewModel.addLoadingObserver(this, supportFragmentManager)
        viewModel.getDimensionList()
    }
}
