/*
 * A FrameLayout that wraps a pull-to-refresh list and shows an empty-state panel when there are no
 * items. init inflates the layout, finds the refresh container, list and empty views, and sets up
 * the list with a divider and a multi-type adapter. Callers register item delegates and wire
 * refresh and load-more listeners. They then push items through setData, which adds or strips a
 * NoMoreData footer based on the flag from setNoMoreData and shows or hides the empty view.
 */
package com.sohu.focus.customerfollowup.contract

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.contract.data.NoMoreData
import com.sohu.focus.customerfollowup.contract.viewholder.NoMoreViewDelegate

class ContractListView : FrameLayout {
    /**
     * Starts true, so a footer is appended until setNoMoreData(false) is called; it is read only
     * inside setData.
     */
    private var noMoreData = true
    private lateinit var recyclerView: RecyclerView
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var emptyView: LinearLayout
    private lateinit var emptyTv: TextView
    private lateinit var emptyImg: ImageView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        init()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Each constructor calls this; the !! lookups throw if the inflated layout lacks any of these
     * ids.
     */
    fun init() {
        inflate(context, R.layout.layout_smart_refresh, this)
        smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh)!!
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        // The custom divider drawable is set only when the resource resolves; otherwise the
        // decoration keeps its default divider.
        recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL).apply {
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.drawable_divider)?.let { drawable ->
                    setDrawable(drawable)
                }
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MultiTypeAdapter()
        recyclerView.adapter = adapter
        // Registering NoMoreData here gives the footer that setData appends a delegate; other item
        // classes must go through register before setData shows them.
        adapter.register(NoMoreData::class.java,NoMoreViewDelegate())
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

    /**
     * Changes only the text and image; whether the panel is visible is decided in setData.
     */
    fun setEmptyView(emptyText: String, @DrawableRes emptyRes: Int){
        emptyTv.text = emptyText
        emptyImg.setImageResource(emptyRes)
    }

    fun setData(list: List<Any>) {
        val items : MutableList<Any> = list.toMutableList()
        // Keep a trailing NoMoreData footer only while noMoreData is set
        if (items.isNotEmpty()) {
            // Example: [a, b] with the flag true becomes [a, b, footer]; [a, footer] with the flag
            // false becomes [a]; an empty list gets no footer.
            if (items[items.size - 1] is NoMoreData) {
                if (!noMoreData) {
                    items.removeAt(items.size - 1)
                }
            } else {
                if (noMoreData) {
                    items.add(NoMoreData())
                }
            }
        }
        adapter.items = items
        // Tested on the incoming list, not on the footer-adjusted items.
        emptyView.visibility = if (list.isEmpty()) {
            VISIBLE
        }else{
            GONE
        }
        // Rebinds the whole list with no diffing.
        adapter.notifyDataSetChanged()
    }

    fun finishRefresh() {
        smartRefreshLayout.finishRefresh()
    }

    fun finishLoadMore() {
        smartRefreshLayout.finishLoadMore()
    }

    /**
     * Takes effect only at the next setData call; it does not redraw the current items.
     */
    fun setNoMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    /**
     * Forwards to the adapter; call before setData receives items of this class.
     */
    fun <T : Any> register(
        clazz: Class<T>,
        delegate: ItemViewDelegate<T, *>
    ) {
        adapter.register(clazz, delegate)
    }

    fun <T : Any> register(
        clazz: Class<T>
    ) {
        adapter.register(clazz)
    }
}
