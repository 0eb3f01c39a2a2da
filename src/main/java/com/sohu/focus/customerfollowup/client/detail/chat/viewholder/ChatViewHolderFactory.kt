/*
 * Builds a row holder for a view type. It inflates the shared row binding, asks ChatService for
 * the holder class registered for that type and creates it by reflection. It falls back to
 * OtherHolder when no class is registered or construction fails. Before returning, it injects the
 * adapter and the bracketed default text, which holders read when they bind.
 */
package com.sohu.focus.customerfollowup.client.detail.chat.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.sohu.focus.customerfollowup.client.detail.chat.FeedViewManager
import com.sohu.focus.customerfollowup.client.detail.chat.adapter.ChatListAdapter
import com.sohu.focus.customerfollowup.client.detail.chat.model.ChatService
import com.sohu.focus.customerfollowup.databinding.LayoutChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

object ChatViewHolderFactory {

    fun getInstance(
        parent: ViewGroup,
        adapter: ChatListAdapter,
        viewType: Int,
        playerManager: FeedPlayerManager? = null,
        playerViewManger: FeedViewManager? = null
    ): ChatBaseHolder {
        // Each holder gets a fresh binding, so the content frame starts empty and the base
        // constructor inflates the type's layout into it.
        val binding = LayoutChatListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        var viewHolder = getViewHolder(binding, viewType, playerManager, playerViewManger)
        // Unknown view types fall back to the generic holder.
        if (viewHolder == null) {
            viewHolder = OtherHolder(binding, playerManager)
        }
        viewHolder.setAdapter(adapter)
        // The default text is wrapped in square brackets, so a default of X is shown as [X].
        viewHolder.setContent("[${ChatService.getInstance().getDefaultContent(viewType)}]")
        return viewHolder
    }

    private fun getViewHolder(
        binding: ViewBinding,
        viewType: Int,
        playerManager: FeedPlayerManager? = null,
        playerViewManger: FeedViewManager? = null
    ): ChatBaseHolder? {
        // A null result means no holder class is registered for this view type.
        val ref = ChatService.getInstance().getViewHolderClass(viewType)
        return if (ref != null) {
            try {
                val constructor: Constructor<*>
                val holder: ChatBaseHolder
                // Needs a public constructor with exactly these three parameter types; a class
                // without one raises NoSuchMethodException and gets the fallback holder.
                constructor = ref.getConstructor(
                    LayoutChatListBinding::class.java,
                    FeedPlayerManager::class.java,
                    FeedViewManager::class.java
                )
                holder = constructor.newInstance(binding, playerManager, playerViewManger) as ChatBaseHolder

                holder
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                null
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                null
            } catch (e: InstantiationException) {
                e.printStackTrace()
                null
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}
