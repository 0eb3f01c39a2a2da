/*
 * Loads the message types through MessageViewModel and checks that type 1 has one unread message,
 * then loads that type's messages and asks for one more page. Finally it reloads the types to see
 * type 1's unread count drop to 0. Each load is awaited until its LiveData is set and its
 * refreshing flag is false.
 */
package com.sohu.focus.customerfollowup.message

import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reading a message type marks it read at the stand-in; paging stops at the last page. */
@RunWith(RobolectricTestRunner::class)
class MessageViewModelTest {

    @Test
    fun openingATypeMarksItReadAndNoPageFollowsTheLast() {
        SignIn.asPhone("13800000005")
        val vm = MessageViewModel()
        vm.getMessageList()
        SignIn.waitFor("the types") { vm.messageList.value != null && !vm.isRefreshing().value }
        assertEquals(listOf("客户提醒", "系统通知"), vm.messageList.value!!.map { it.messageTypeName })

        assertEquals(1, vm.messageList.value!!.first { it.messageType == 1 }.unreadMessageCount)

        vm.getMessageDetail(1)
        SignIn.waitFor("the messages") { vm.messageDetail.value != null && !vm.isDetailRefreshing().value }
        val shown = vm.messageDetail.value!!
        assertEquals(listOf("客户刘女士已过下次跟进时间"), shown.map { it?.messageContent })

        vm.getMessageDetail(1, loadMore = true)
        // The first page was also the last, so loadMore leaves the list as it was; that is why no
        // wait is needed here.
        assertEquals(shown, vm.messageDetail.value)

        vm.getMessageList()
        SignIn.waitFor("the types again") { !vm.isRefreshing().value }
        assertEquals(0, vm.messageList.value!!.first { it.messageType == 1 }.unreadMessageCount)
    }
}
