package com.sohu.focus.customerfollowup.player.feed

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * One video of a feed list: the player's video view and the player that plays url into it. It
 * plays in its row or full screen (isFullScreen); onWindowMode hears when it leaves full screen.
 */
class FeedPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val videoView = TXCloudVideoView(context)
    private val player = TXVodPlayer(context)
    private var feedPlayerManager: FeedPlayerManager? = null
    private var isPaused = false

    var url: String = ""
        private set

    /** The player has the video view and the URL ready. */
    var isPrepared = false
        private set

    /** Playback was stopped; it starts again only through start(). */
    var isEnd = false
        private set

    var isFullScreen = false
        private set

    var onWindowMode: () -> Unit = {}

    val isPlaying: Boolean
        get() = player.isPlaying

    init {
        addView(videoView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setFeedPlayerManager(manager: FeedPlayerManager?) {
        feedPlayerManager = manager
    }

    fun setUrl(url: String) {
        // Only a new URL resets the player; setting the same URL keeps the player and its state.
        if (this.url != url) {
            reset()
            this.url = url
        }
    }

    /** Readies the player for url without playing it. */
    fun preLoad() {
        // This runs once per URL: reset() clears isPrepared so a new URL binds again. An empty URL
        // is never prepared.
        if (isPrepared || url.isEmpty()) return
        player.setPlayerView(videoView)
        isPrepared = true
    }

    /** Plays from the start, as the list's one playing video. */
    fun start(position: Int) {
        preLoad()
        // Registering before playing lets the manager stop any other video first.
        feedPlayerManager?.setPlayingFeedPlayerView(this, position)
        isEnd = false
        isPaused = false
        player.startVodPlay(url)
    }

    fun resume() {
        // A paused video continues from where it was. Otherwise it plays again from the start,
        // e.g. after stop().
        if (isPaused) {
            isPaused = false
            player.resume()
        } else if (!isPlaying && url.isNotEmpty()) {
            preLoad()
            isEnd = false
            player.startVodPlay(url)
        }
    }

    fun pause() {
        // Pausing a player that isn't playing does nothing, so resume() won't treat it as paused.
        if (isPlaying) {
            player.pause()
            isPaused = true
        }
    }

    fun stop() {
        player.stopPlay(true)
        isPaused = false
        isEnd = true
    }

    fun reset() {
        player.stopPlay(true)
        isPaused = false
        isPrepared = false
        isEnd = false
        // A reset view is back in its row, but onWindowMode is not called.
        isFullScreen = false
    }

    fun destroy() {
        player.stopPlay(true)
        videoView.onDestroy()
    }

    fun switchToFullScreen() {
        isFullScreen = true
    }

    fun switchToWindow() {
        // onWindowMode fires only on a real change out of full screen.
        if (!isFullScreen) return
        isFullScreen = false
        onWindowMode()
    }
}
