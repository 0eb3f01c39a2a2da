/*
 * Extends the chat list so video rows can play inline. Holders are built with the shared
 * FeedPlayerManager and this adapter's FeedViewManager. Each VideoPlayerHolder gets this adapter
 * as its full-screen callback and follows the RecyclerView's scrolling only while its view is
 * attached. The RecyclerView reference is stored in onAttachedToRecyclerView, which must run
 * before any holder is attached, detached or recycled, because those steps read the lateinit
 * field. Full-screen start and stop events are passed on to the VideoItemCallBack held by the base
 * class.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.ChatBaseHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.ChatViewHolderFactory
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.VideoPlayerHolder
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager
import com.sohu.focus.customerfollowup.player.feed.FullScreenPlayCallBack
import com.sohu.focus.kernel.utils.ScreenUtil

class ChatVideoListAdapter(private val context: Context, private val playerManager: FeedPlayerManager) : ChatListAdapter(),
        FullScreenPlayCallBack {

    /**
     * Set in onAttachedToRecyclerView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRecyclerView: RecyclerView

    private var playerViewManger: FeedViewManager =
            FeedViewManager(context, ScreenUtil.getDpToPx(200), 12)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBaseHolder = ChatViewHolderFactory.getInstance(parent, this, viewType, playerManager, playerViewManger)

    override fun onBindViewHolder(holder: ChatBaseHolder, position: Int) {
        // Tags the item view with its bind-time position, and the tag is rewritten on each bind,
        // so a recycled view carries its current row.
        holder.itemView.tag = position
        holder.layoutViews(list[position], position)
        holder.setOnItemClickListener(onItemClickListener)

        if (holder is VideoPlayerHolder) {
            holder.setFullPlayChangeCallback(this)
        }
    }

    override fun onViewAttachedToWindow(holder: ChatBaseHolder) {
        super.onViewAttachedToWindow(holder)
        val recyclerView = mRecyclerView
        if (holder is VideoPlayerHolder) {
            holder.registerScrollListener(recyclerView)
        }
    }

    override fun onViewDetachedFromWindow(holder: ChatBaseHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoPlayerHolder) {
            holder.unRegisterScrollListener(mRecyclerView)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Releases the FeedViewManager that was created along with this adapter once the RecyclerView
     * lets go of the adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        playerViewManger.release()
    }

    /**
     * Resets a recycled video holder and stops its scroll listening, so the reused holder starts
     * without the previous row's player state.
     */
    override fun onViewRecycled(holder: ChatBaseHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoPlayerHolder) {
            holder.reset()
            holder.unRegisterScrollListener(mRecyclerView)
        }
    }

    /**
     * Forwarded only when a VideoItemCallBack has been set; otherwise the event is dropped.
     */
    override fun onStartFullScreenPlay(holder: VideoPlayerHolder, position: Int) {
        videoItemCallBack?.onStartFullScreenPlay(holder, position)
    }

    override fun onStopFullScreenPlay(holder: VideoPlayerHolder) {
        videoItemCallBack?.onStopFullScreenPlay(holder)
    }

}
