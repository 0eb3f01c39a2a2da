/*
 * Hosts an inline video player inside a chat row. At construction, the holder takes a
 * ChatVideoItem from the FeedViewManager and attaches it to its video_layout frame, so each holder
 * keeps one player item for its whole life. Every bind points that item's player view at the
 * shared FeedPlayerManager and rebinds it to the message URL. Full-screen start and stop events
 * are passed on to a FullScreenPlayCallBack set from outside, with this holder as the argument.
 * The lifecycle and scroll methods pass straight through to the same item.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.ChatVideoItem
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerView
import com.sohu.focus.customerfollowup.player.feed.FullScreenPlayCallBack

class VideoPlayerHolder(binding: LayoutChatListBinding, playerManager: FeedPlayerManager? = null, playerViewManger: FeedViewManager? = null) :
    ChatContentHolder(binding, playerManager) {

    private val layout: FrameLayout = itemView.findViewById<FrameLayout>(R.id.video_layout)!!

    /**
     * Throws NullPointerException when no FeedViewManager was passed, even though the parameter
     * defaults to null. The properties initialise in declaration order, so this item exists before
     * the init block below adds it to the layout.
     */
    private val chatVideoItem: ChatVideoItem = playerViewManger!!.fetchPlayerView()
    private val playerView: FeedPlayerView = chatVideoItem.feedPlayerView
    private val playerLayoutParams: ViewGroup.LayoutParams = playerView.layoutParams

    init {
        // The item fills the frame's width and takes its height from its own content.
        layout.addView(chatVideoItem, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams
        .WRAP_CONTENT))
    }

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        chatVideoItem.feedPlayerView.setFeedPlayerManager(playerManager)
        // A null URL is bound as an empty string, and position is passed along so the item can
        // report it back in onStartFullScreenPlay.
        chatVideoItem.bindItemData(msg.url ?: "", object : ChatVideoItem.FeedListItemViewCallBack{
            override fun onItemClick(itemView: ChatVideoItem, url: String,pos:Int) {
            }

            override fun onStartFullScreenPlay(itemView: ChatVideoItem, pos:Int) {
                // Safe call: full-screen events are dropped while no callback has been set.
                fullPlayChangerCallBack?.onStartFullScreenPlay(this@VideoPlayerHolder,pos)
            }

            override fun onStopFullScreenPlay(itemView: ChatVideoItem) {
                fullPlayChangerCallBack?.onStopFullScreenPlay(this@VideoPlayerHolder)
            }


        },position)
    }

    private var fullPlayChangerCallBack: FullScreenPlayCallBack? = null
    /**
     * A later call replaces any earlier callback; only one is held at a time.
     */
    fun setFullPlayChangeCallback(fullPlayChangerCallBack: FullScreenPlayCallBack) {
        this.fullPlayChangerCallBack = fullPlayChangerCallBack
    }

    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                playerView?.preLoad()
            }
        }
    }



    /**
     * This method and those below delegate one-to-one to the holder's ChatVideoItem, so the caller
     * controls playback and listener registration for this row.
     */
    fun resume(){
        chatVideoItem?.resume()
    }

    fun pause(){
        chatVideoItem?.pause()
    }

    fun stop(){
        chatVideoItem?.stop()
    }

    fun reset(){
        chatVideoItem?.reset()
    }

    fun destroy(){
        chatVideoItem?.destroy()
    }

    fun removeFeedPlayFromItem(){
        chatVideoItem?.removeFeedPlayFromItem()
    }

    fun addFeedPlayToItem(){
        chatVideoItem?.addFeedPlayToItem()
    }

    fun registerScrollListener(recyclerView: RecyclerView){
        chatVideoItem?.registerScrollListener(recyclerView)
    }

    fun unRegisterScrollListener(recyclerView: RecyclerView){
        chatVideoItem?.unRegisterScrollListener(recyclerView)
    }

    /**
     * Returns the player view captured at construction, which is the same instance for every
     * position this holder binds.
     */
    fun getFeedPlayerView(): FeedPlayerView {
        return playerView
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_video_item
    }
}
