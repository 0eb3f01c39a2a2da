/*
 * Stops the playing feed video once its row leaves the list's visible range, using the manager's
 * playing position on each scroll.
 */
package com.sohu.focus.customerfollowup.player.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Stops the playing video once its row has scrolled out of the list.
 */
class FeedListScrollListener(private val feedPlayerManager: FeedPlayerManager?) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = feedPlayerManager ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = manager.playingPosition
        // -1 means nothing is playing.
        if (position < 0) return
        // For example, with position 3 playing and rows 5 to 9 visible, 3 < 5, so playback stops.
        if (position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition()) {
            manager.stopPlaying()
        }
    }
}
