/*
 * Composite view that inflates layout_smart_refresh and wraps its pull-to-refresh layout, a
 * RecyclerView driven by DepositAdapter, and an empty-state block. Every constructor calls init,
 * which must run before any other method because all the view fields are lateinit. Callers set up
 * refresh, load-more and listeners, then pass each page to setData and end the spinners with
 * finishRefresh or finishLoadMore. Footer state and item clicks are forwarded straight to the
 * adapter.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail

class DepositListView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * These lateinit fields have no initializers, so the values that init assigns inside the
     * constructor bodies are kept. Calling a method before init throws.
     */
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DepositAdapter

    private lateinit var emptyImg: ImageView
    private lateinit var emptyTv: TextView
    private lateinit var emptyView: LinearLayout


    fun init() {
        // Inflates into this view, so the ids below are looked up among its own children; each !!
        // throws if the layout lacks that id.
        inflate(context, R.layout.layout_smart_refresh, this)
        smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)!!
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!

        // Uses drawable_divider between rows when it resolves; otherwise the decoration keeps its
        // default divider.
        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        context?.let {
            ContextCompat.getDrawable(it, R.drawable.drawable_divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Created once here; all later data, footer and click calls go to this instance.
        adapter = DepositAdapter()
        recyclerView.adapter = adapter

        emptyView = findViewById<LinearLayout>(R.id.llEmpty)!!
        emptyTv = findViewById<TextView>(R.id.tvEmpty)!!
        emptyImg = findViewById<ImageView>(R.id.ivEmpty)!!
    }

    /**
     * 启用刷新
     */
    fun setEnableRefresh(enabled: Boolean) {
        smartRefreshLayout.setEnableRefresh(enabled)
    }

    /**
     * 启用加载更多
     */
    fun setEnableLoadMore(enabled: Boolean) {
        smartRefreshLayout.setEnableLoadMore(enabled)
    }

    /**
     * 设置刷新监听
     */
    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        smartRefreshLayout.setOnRefreshListener(onRefreshListener)
    }

    /**
     * 设置加载更多监听
     */
    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener)
    }

    /**
     * 设置空的提示文本和图片资源
     */
    fun setEmptyView(emptyText: String, @DrawableRes emptyRes: Int) {
        // Only sets the content; when it shows is decided by setData.
        emptyTv.text = emptyText
        emptyImg.setImageResource(emptyRes)
    }

    /**
     * 设置数据
     */
    fun setData(list: List<DepositDetail>) {
        adapter.setData(list)
        // The empty view is visible exactly when the new list is empty, whatever the footer flag
        // is.
        emptyView.isVisible = list.isEmpty()
    }

    /**
     * 结束刷新
     */
    fun finishRefresh() {
        // Ends the spinner started by a pull; call it once the refreshed data has been given to
        // setData.
        smartRefreshLayout.finishRefresh()
    }

    /**
     * 结束加载更多
     */
    fun finishLoadMore() {
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * 设置无更多数据
     */
    fun setNoMoreData(noMoreData: Boolean) {
        // The adapter reads this flag the next time it is asked for its count or view types, for
        // example after setData.
        adapter.setNoMoreData(noMoreData)
    }

    /**
     * 设置 Item 点击监听
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Item 点击监听
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int, depositDetail: DepositDetail)

    }
}
