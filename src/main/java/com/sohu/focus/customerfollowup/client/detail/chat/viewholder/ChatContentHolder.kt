/*
 * Fills the header that every content row shares: avatar, sender name and time. It then passes the
 * message-specific part to layoutVariableViews. Whether the avatar shows depends on the previous
 * adapter item, so mAdapter must be set before the first bind.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.view.View

import com.bumptech.glide.Glide
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

abstract class ChatContentHolder(
    binding: LayoutChatListBinding,
    playerManager: FeedPlayerManager? = null,
    playerViewManger: FeedViewManager? = null
) : ChatBaseHolder(binding, playerManager) {

    /**
     * Called last in layoutViews, after the shared header views are filled.
     */
    abstract fun layoutVariableViews(msg: ChatItem, position: Int)

    override fun layoutViews(msg: ChatItem, position: Int) {
        // A null avatar clears the view, so a recycled row does not keep the previous message's image.
        Glide.with(binding.root.context).load(msg.fromPersonAvatar).into(binding.ivAvatar)
        binding.name.text = msg.fromPersonName
        binding.msgTime.text = msg.msgTime
        // Consecutive messages from the same sender show the avatar only once.
        if (position > 0) {
            val preMsg = mAdapter.getItem(position - 1)
            // A missing previous item is treated like a different sender.
            if (preMsg == null) {
                binding.ivAvatar.visibility = View.VISIBLE
            } else if (preMsg.fromPersonId == msg.fromPersonId) {
                binding.ivAvatar.visibility = View.INVISIBLE
            } else {
                binding.ivAvatar.visibility = View.VISIBLE
            }
        } else {
            binding.ivAvatar.visibility = View.VISIBLE
        }
        layoutVariableViews(msg, position)
    }

}
