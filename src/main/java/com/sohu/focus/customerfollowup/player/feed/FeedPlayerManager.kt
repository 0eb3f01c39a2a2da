package com.sohu.focus.customerfollowup.player.feed

/**
 * Keeps at most one video of a feed list playing: starting another one stops the last, and the
 * screen's lifecycle pauses, resumes and releases the one playing.
 */
class FeedPlayerManager {

    var playingFeedPlayerView: FeedPlayerView? = null
        private set

    /** List position of the playing video, or -1. */
    var playingPosition = -1
        private set

    fun setPlayingFeedPlayerView(feedPlayerView: FeedPlayerView?, position: Int) {
        // This is an identity check, so registering the view that is already playing never stops
        // it.
        if (playingFeedPlayerView != null && playingFeedPlayerView !== feedPlayerView) {
            playingFeedPlayerView?.stop()
        }
        playingFeedPlayerView = feedPlayerView
        // A null view clears the position, so playingPosition is -1 whenever no view is
        // registered.
        playingPosition = if (feedPlayerView == null) -1 else position
    }

    /** Stops the playing video, e.g. once it has left the screen. */
    fun stopPlaying() {
        playingFeedPlayerView?.stop()
        playingFeedPlayerView = null
        playingPosition = -1
    }

    fun onResume() {
        playingFeedPlayerView?.resume()
    }

    fun onPause() {
        playingFeedPlayerView?.pause()
    }

    /**
     * Unlike stopPlaying, this also releases the view's video surface; call it when the screen
     * goes away.
     */
    fun destroy() {
        playingFeedPlayerView?.destroy()
        playingFeedPlayerView = null
        playingPosition = -1
    }

    /**
     * Brings a full-screen video back into its row; true when there was one, so that back closes
     * full screen rather than the screen.
     */
    fun setWindowPlayMode(): Boolean {
        val view = playingFeedPlayerView ?: return false
        // A video already in its row returns false, so back leaves the screen.
        if (!view.isFullScreen) return false
        view.switchToWindow()
        return true
    }

    /** The feed asks for no permission of its own, so there is nothing to resume here. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) = Unit
}
