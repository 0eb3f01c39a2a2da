/*
 * Backs a chat message list. It keeps its own copy of ChatItem rows and maps each row's msgType to
 * a view type through the shared ChatService registry. ChatViewHolderFactory then builds the
 * holder for that view type. Binding passes the item, its position and the current click listener
 * to the holder, and subclasses reuse the protected list and callbacks.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.client.detail.chat.model.ChatService
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.ChatBaseHolder
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.ChatViewHolderFactory
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.OnItemClickListener
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.player.feed.VideoItemCallBack

open class ChatListAdapter : RecyclerView.Adapter<ChatBaseHolder>(){

    protected val list = arrayListOf<ChatItem>()
    protected var onItemClickListener: OnItemClickListener? = null
    protected var videoItemCallBack: VideoItemCallBack? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatBaseHolder = ChatViewHolderFactory.getInstance(parent, this, viewType)

    override fun onBindViewHolder(holder: ChatBaseHolder, position: Int) {
        holder.layoutViews(list[position], position)
        holder.setOnItemClickListener(onItemClickListener)
    }

    override fun getItemCount(): Int = list.size

    /**
     * A missing msgType is treated as "text", and a type the registry does not know yields view
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        //区分不同type
        val msgType = list[position].msgType ?: "text"
        return ChatService.getInstance().getViewType(msgType)
    }

    /**
     * Copies the given items into the cleared list and redraws every row.
     */
    fun setData(data: List<ChatItem>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()

    }

    /**
     * Appends after the existing rows but still signals a full data change, so every row is
     * redrawn rather than only the new range.
     */
    fun addData(data: List<ChatItem>) {
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any position outside 0 until itemCount, which covers every position when
     * the list is empty.
     */
    fun getItem(position: Int): ChatItem? {
        return if (itemCount == 0 || position < 0 || position > itemCount - 1){
            null
        }else{
            list[position]
        }
    }

    fun setVideoItemCallback(videoItemCallBack: VideoItemCallBack){
        this.videoItemCallBack = videoItemCallBack
    }

}
