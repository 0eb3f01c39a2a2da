/*
 * Base for every chat row holder. Its constructor inflates a content layout chosen by the subclass
 * into the shared row's content frame. The adapter and the fallback text are set afterwards
 * through setters. Subclasses fill their views in layoutViews, which may read mAdapter and
 * defaultContent, so both setters must run before the first bind.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.client.detail.chat.adapter.ChatListAdapter
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

abstract class ChatBaseHolder(
    open val binding: LayoutChatListBinding,
    val playerManager: FeedPlayerManager? = null,
    val playerViewManager: FeedViewManager? = null
) :
    RecyclerView.ViewHolder(binding.root) {
    private var onItemClickListener: OnItemClickListener? = null
    protected lateinit var mAdapter: ChatListAdapter
    /**
     * Stays empty until setContent runs; the factory sets it to the bracketed default text for the
     * view type.
     */
    protected var defaultContent: String = ""

    /**
     * Fills the row for the message at position; implementations may read mAdapter, so setAdapter
     * must be called first.
     */
    abstract fun layoutViews(msg: ChatItem, position: Int)

    /**
     * Called from the base constructor before subclass properties are initialized, so it must not
     * read subclass state; returning 0 skips inflation.
     */
    abstract fun getVariableLayout(): Int

    // The message-specific layout is inflated into the content frame only once.
    private fun setVariableLayout(resId: Int) {
        if (binding.msgContentFrame.childCount == 0) {
            View.inflate(itemView.context, resId, binding.msgContentFrame as ViewGroup)
        }
    }

    private fun initVariableLayout() {
        val layoutRes = getVariableLayout()
        if (layoutRes != 0) {
            setVariableLayout(layoutRes)
        }
    }

    /**
     * Runs before subclass property initializers, so the findViewById calls in subclasses find the
     * views this inflates.
     */
    init {
        initVariableLayout()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setAdapter(adapter: ChatListAdapter) {
        mAdapter = adapter
    }

    fun setContent(content: String) {
        defaultContent = content
    }
}
