/*
 * Callback for message taps; onMessageClick defaults to doing nothing, so subclasses override it
 * only when needed.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.view.View

import com.sohu.focus.customerfollowup.data.ChatItem

/**
 * Description : message click listener
 */

abstract class OnItemClickListener {


    open fun onMessageClick(view: View?, position: Int, messageInfo: ChatItem) {

    }

}
