package com.sohu.focus.customerfollowup.client.detail.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerView

/**
 * A video message of the chat list (see VideoPlayerHolder): the feed player in a frame of the
 * row, with a play button; tapping the playing video asks for full screen, where the player view
 * leaves the row for the whole list until it returns (FeedPlayerManager.setWindowPlayMode).
 */
class ChatVideoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * How the row reports taps and full-screen changes to the list.
     */
    interface FeedListItemViewCallBack {
        fun onItemClick(itemView: ChatVideoItem, url: String, pos: Int)
        fun onStartFullScreenPlay(itemView: ChatVideoItem, pos: Int)
        fun onStopFullScreenPlay(itemView: ChatVideoItem)
    }

    private val playerFrame = FrameLayout(context)
    val feedPlayerView = FeedPlayerView(context)
    private val playButton = ImageView(context).apply { setImageResource(R.drawable.icon_player_pause) }
    private var callBack: FeedListItemViewCallBack? = null
    /**
     * -1 until bindItemData gives the row its list position.
     */
    private var position = -1

    /** Readies the video once the list comes to rest with this row on screen. */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // isShown skips rows that are attached but hidden, so only visible videos preload.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isShown) feedPlayerView.preLoad()
        }
    }

    init {
        setBackgroundResource(R.drawable.bg_chat_list_video)
        playerFrame.addView(feedPlayerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The height wraps content until setVideoHeight fixes it.
        addView(playerFrame, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Added after the frame, so the button draws over the video, centred.
        addView(playButton, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        playButton.setOnClickListener {
            feedPlayerView.start(position)
            showPlaying()
        }
        feedPlayerView.setOnClickListener {
            // Only a playing, windowed video goes full screen. Any other tap, including one
            // already in full screen, is passed on as an item click with the url.
            if (feedPlayerView.isPlaying && !feedPlayerView.isFullScreen) {
                feedPlayerView.switchToFullScreen()
                callBack?.onStartFullScreenPlay(this, position)
            } else {
                callBack?.onItemClick(this, feedPlayerView.url, position)
            }
        }
        // Leaving full screen tells the list, so it can return the player to this row.
        feedPlayerView.onWindowMode = { callBack?.onStopFullScreenPlay(this) }
    }

    /** Height of the row's video frame, in pixels. */
    fun setVideoHeight(height: Int) {
        // The frame got layout params when it was added in init, so they are never null here.
        playerFrame.layoutParams = playerFrame.layoutParams.apply { this.height = height }
    }

    fun bindItemData(url: String, callBack: FeedListItemViewCallBack, position: Int) {
        this.callBack = callBack
        this.position = position
        feedPlayerView.setUrl(url)
        // Refreshes the button for a reused row from the player's state after the new url.
        showPlaying()
    }

    private fun showPlaying() {
        playButton.visibility = if (feedPlayerView.isPlaying) GONE else VISIBLE
    }

    fun resume() {
        feedPlayerView.resume()
        showPlaying()
    }

    fun pause() {
        feedPlayerView.pause()
        showPlaying()
    }

    fun stop() {
        feedPlayerView.stop()
        showPlaying()
    }

    fun reset() {
        feedPlayerView.reset()
        showPlaying()
    }

    fun destroy() {
        feedPlayerView.destroy()
    }

    /** Takes the player view out of the row, to be shown full screen elsewhere. */
    fun removeFeedPlayFromItem() {
        (feedPlayerView.parent as? ViewGroup)?.removeView(feedPlayerView)
    }

    /** Puts the player view back into the row. */
    fun addFeedPlayToItem() {
        // A view can have only one parent; adding it while it is still attached elsewhere throws.
        removeFeedPlayFromItem()
        feedPlayerView.background = null
        playerFrame.addView(feedPlayerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showPlaying()
    }

    fun registerScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun unRegisterScrollListener(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
