/*
 * Renders a file message in the file content layout as a line of text: the message content, or the
 * factory's bracketed default text when that content is null or empty.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

class FileHolder(
    binding: LayoutChatListBinding,
    playerManager: FeedPlayerManager? = null,
    playerViewManger: FeedViewManager? = null
) : ChatContentHolder(binding, playerManager) {
    /**
     * Resolved after the base constructor has inflated the file layout. If the id is missing, the
     * assertion throws during construction, and the factory then returns its fallback holder.
     */
    private val msgText: TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        msgText.text = if (msg.msgContent.isNullOrEmpty()) defaultContent else msg.msgContent
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_file
    }

}
