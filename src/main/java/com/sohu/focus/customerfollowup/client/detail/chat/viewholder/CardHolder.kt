/*
 * Renders a card message in the text content layout, always showing the bracketed default text set
 * by the factory and never the message's own content.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.widget.TextView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

class CardHolder(
    binding: LayoutChatListBinding,
    playerManager: FeedPlayerManager? = null,
    playerViewManger: FeedViewManager? = null
) : ChatContentHolder(binding, playerManager) {
    /**
     * Looked up after the base constructor has inflated the text layout, so the view exists; a
     * layout without this id makes the non-null assertion throw during construction.
     */
    private val msgText: TextView = binding.root.findViewById<TextView>(R.id.msg_body_tv)!!

    override fun layoutVariableViews(msg: ChatItem, position: Int) {
        msgText.text = defaultContent
    }

    override fun getVariableLayout(): Int {
        return R.layout.chat_adapter_content_text
    }

}
