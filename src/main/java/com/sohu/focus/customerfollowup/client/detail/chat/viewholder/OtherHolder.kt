/*
 * Shows any otherwise unhandled message kind as the fixed literal "[其他]" inside the text content
 * layout; nothing is read from the bound message.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

/**
 *
 * 其他，显示为[其他]
 *
 */
class OtherHolder(binding: LayoutChatListBinding, playerManager: FeedPlayerManager? = null, playerViewManger: FeedViewManager? = null) :
    ChatContentHolder(binding, playerManager) {

    /**
     * Looked up once with !!, so construction throws NullPointerException when msg_body_tv is
     * absent from the inflated tree.
     */
    private val msgText:TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        // A hard-coded literal rather than defaultContent, so this label stays the same whatever
        // the inherited default holds.
        msgText.text = "[其他]"
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_text
    }

}
