/*
 * Combines a pull-to-refresh container, a RecyclerView fed by SubscriptionAdapter, and an
 * empty-state panel in one view. Construction inflates the layout and wires up the list, so the
 * lateinit views are set before any other method runs. Refresh and load-more switches, listeners
 * and finish calls go straight to the SmartRefreshLayout. setData, setNoMoreData and item clicks
 * are passed on to the adapter, and setData also toggles the empty panel.
 */
package com.sohu.focus.customerfollowup.statistics.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.statistics.subscription.data.SubscriptionDetail

/**
 * Description：认购明细列表通用控件
 */
class SubscriptionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SubscriptionAdapter
    private lateinit var emptyView: LinearLayout
    private lateinit var emptyTv: TextView
    private lateinit var emptyImg: ImageView

    /**
     * Runs during construction so every lateinit field is assigned before a public method can use
     * it.
     */
    init {
        init()
    }

    fun init() {
        // Inflates into this FrameLayout itself, so the lookups below search its new children. A
        // missing id fails at the !! checks.
        inflate(context, R.layout.layout_smart_refresh, this)
        smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)!!
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable lookup returns null, the decoration keeps its default divider.
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.drawable_divider)
        dividerDrawable?.let {
            itemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(itemDecoration)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        // One adapter serves the view's whole lifetime, and setData replaces its contents, not the
        // adapter.
        adapter = SubscriptionAdapter()
        recyclerView.adapter = adapter
        emptyView = findViewById<LinearLayout>(R.id.llEmpty)!!
        emptyTv = findViewById<TextView>(R.id.tvEmpty)!!
        emptyImg = findViewById<ImageView>(R.id.ivEmpty)!!
    }

    fun setEnableRefresh(enabled: Boolean) {
        smartRefreshLayout.setEnableRefresh(enabled)
    }

    fun setEnableLoadMore(enabled: Boolean) {
        smartRefreshLayout.setEnableLoadMore(enabled)
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        smartRefreshLayout.setOnRefreshListener(onRefreshListener)
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener)
    }

    fun setEmptyView(emptyText: String, emptyRes: Int) {
        emptyTv.text = emptyText
        emptyImg.setImageResource(emptyRes)
    }

    fun setData(list: List<SubscriptionDetail>) {
        adapter.setData(list)
        // An empty list still reaches the adapter, which clears old rows, while the empty panel
        // appears in their place.
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    fun finishRefresh() {
        smartRefreshLayout.finishRefresh()
    }

    fun finishLoadMore() {
        smartRefreshLayout.finishLoadMore()
    }
    /**
     * Call this before setData so the adapter's refresh adds or removes the footer along with the
     * new list.
     */
    fun setNoMoreData(noMoreData: Boolean) {
        adapter.setNoMoreData(noMoreData)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Called with the bound position and record when a data row is tapped. The footer row has no
     * click handler.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, subscriptionDetail: SubscriptionDetail)
    }
}
