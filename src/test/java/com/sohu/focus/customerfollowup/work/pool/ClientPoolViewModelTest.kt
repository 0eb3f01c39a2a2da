package com.sohu.focus.customerfollowup.work.pool

import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules of the public pool's list, through ClientPoolViewModel and the backend stand-in: the
 * pool's clients newest first with the mark counts of its header, a mark filter, and its search by
 * the last digits of the phone.
 */
@RunWith(RobolectricTestRunner::class)
class ClientPoolViewModelTest {

    @Test
    fun thePoolListsItsClientsNewestFirstWithTheMarkCounts() {
        SignIn.asPhone("13800000004")
        val vm = ClientPoolViewModel()
        // The page goes into the filter map before the request that is made from it.
        vm.filterFactorsMap["pageNo"] = 1
        vm.getClientList()
        SignIn.waitFor("the pool") { vm.clientList.value != null }
        val pool = vm.clientList.value!!
        assertEquals(listOf("吴先生", "周女士", "郑先生"), pool.list.map { it.name })
        // All, then marks 1 to 4 (未标记, 需再跟进, 有效客户, 无效客户).
        assertEquals(listOf(3, 1, 1, 0, 1), pool.extra!!.markCount!!.map { it.count })

        vm.filterFactorsMap["marks"] = 4
        // Cleared so the wait below ends on the filtered answer, not on the first list still held.
        vm.clientList.value = null
        vm.getClientList()
        SignIn.waitFor("the invalid ones") { vm.clientList.value != null }
        // Marks 4 leaves only the one client counted under 无效客户 in the header.
        assertEquals(listOf("郑先生"), vm.clientList.value!!.list.map { it.name })
    }

    @Test
    fun thePoolIsSearchedByTheLastDigitsOfThePhone() {
        SignIn.asPhone("13800000004")
        val vm = ClientPoolViewModel()
        vm.searchClientList(1, mapOf("finalNum" to "0101", "pageNo" to 1, "pageSize" to 20))
        SignIn.waitFor("the search") { vm.clientList.value != null }
        assertEquals(listOf("周女士"), vm.clientList.value!!.list.map { it.name })
        // The search ended as an answer, not as an error, even though it matched one client.
        assertEquals(false, vm.clientList.value!!.isError)
    }
}
