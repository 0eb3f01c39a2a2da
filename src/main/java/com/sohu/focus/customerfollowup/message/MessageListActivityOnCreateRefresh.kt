package com.sohu.focus.customerfollowup.message

/**
 * Pull-to-refresh of the message list: asks for the message types again.
 */
class MessageListActivityOnCreateRefresh(private val activity: MessageListActivity) : () -> Unit {
    override fun invoke() {
        // Reloads the whole list; isRefreshing covers the wait.
        activity.viewModel.getMessageList()
    }
}
