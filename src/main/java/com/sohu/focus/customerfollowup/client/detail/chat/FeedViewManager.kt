package com.sohu.focus.customerfollowup.client.detail.chat

import android.content.Context
import android.view.LayoutInflater
import com.sohu.focus.customerfollowup.databinding.LayoutPlayerViewBinding

/**
 * Hands each video row of the chat list a video item of height pixels, made ahead of time up to
 * count and then on demand; release frees every item it handed out.
 */
class FeedViewManager(private val context: Context, private val height: Int, count: Int) {

    private val ready = ArrayDeque<ChatVideoItem>()
    private val handedOut = mutableListOf<ChatVideoItem>()

    init {
        // A count of 0 or less makes nothing ahead of time.
        repeat(count) { ready.addLast(create()) }
    }

    private fun create(): ChatVideoItem =
        // also, not apply: inside apply, height would be the new view's own (still 0) height
        LayoutPlayerViewBinding.inflate(LayoutInflater.from(context)).playerView.also { it.setVideoHeight(height) }

    fun fetchPlayerView(): ChatVideoItem =
        (ready.removeFirstOrNull() ?: create()).also { handedOut.add(it) }

    fun release() {
        (handedOut + ready).forEach { it.destroy() }
        // Cleared after destroying, so a later release does not destroy them again; fetching
        // afterwards creates fresh items.
        handedOut.clear()
        ready.clear()
    }
}
