package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * The rules the reassigning screens rest on, through CancelAssignVM and the backend stand-in: the
 * team tree the broker pickers show, a batch dealt out to the chosen consultants, a batch to a
 * consultant who is gone, and clearing the consultant.
 */
@RunWith(RobolectricTestRunner::class)
class BatchAdjustTest {

    companion object {
        // The batches change clients: a stand-in of their own keeps the other tests' seed as it is.
        @BeforeClass
        @JvmStatic
        fun freshBackend() {
            BackendStub.stop()
            BackendStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    private fun brokerOf(clientId: Int): String {
        val detail = runBlocking { Repository.getClientDetail(clientId) }
        return (detail as HttpResult.Success).data!!.brokerName
    }

    /** Sends the batch and waits for its result, as the picker does once the batch is accepted. */
    private fun batch(vm: CancelAssignVM, clientIds: List<Int>, brokerIds: List<Int>?): String {
        // Cleared so the wait below sees this batch's id, not an earlier one. It must not be null,
        // since the wait reads it with !!.
        vm.requestId.value = ""
        vm.batchAdjustBroker(null, null, clientIds, emptyList(), brokerIds) {}
        SignIn.waitFor("the batch") { vm.requestId.value!!.isNotEmpty() }
        val requestId = vm.requestId.value!!
        vm.getBatchAdjustBrokerResult(requestId) {}
        // Matching on the id keeps an earlier batch's result from ending the wait.
        SignIn.waitFor("its result") { vm.batchAdjustResult.value?.requestId == requestId }
        return requestId
    }

    @Test
    fun thePickersListTheLeafTeamsUnderTheirTopTeam() {
        SignIn.asPhone("13800000002")
        val vm = CancelAssignVM()
        vm.getTreeWithBroker()
        // getTreeWithBroker fills both values; waiting for just one can leave the other null
        // below.
        SignIn.waitFor("the team tree") { vm.teamMapLiveData.value?.initialed == true && vm.allBrokerList.value != null }
        val teams = vm.teamMapLiveData.value!!.teamMap!!
        assertEquals(listOf("销售一部", "销售二部"), teams.keys.toList())
        assertEquals(listOf("销售一部-销售一组"), teams["销售一部"]!!.childTeamTreeList.map { it.fullName })
        assertEquals(listOf("陈顾问", "孙顾问"), teams["销售一部"]!!.childTeamTreeList.single().brokerList.map { it.name })
        // 赵经理 leads 销售一部 itself, which is no leaf: only the leaves' consultants are offered.
        assertEquals(listOf("陈顾问", "孙顾问", "刘顾问"), vm.allBrokerList.value!!.map { it.name })
        assertEquals(listOf("销售一部-销售一组", "销售一部-销售一组", "销售二部"), vm.allBrokerList.value!!.map { it.fullName })
    }

    @Test
    fun aBatchDealsTheClientsOutToTheChosenConsultantsInTurn() {
        SignIn.asPhone("13800000002")
        val vm = CancelAssignVM()
        var owned = -1
        vm.batchAdjustBrokerInfo(null, null, listOf(201, 202), emptyList(), { owned = it }) {}
        SignIn.waitFor("the count of clients with a consultant") { owned >= 0 }
        // The count covers only the given clients that already have a consultant.
        assertEquals(listOf(201, 202).count { brokerOf(it).isNotEmpty() }, owned)

        batch(vm, listOf(201, 202), listOf(2005, 2006))
        assertEquals(2, vm.batchAdjustResult.value!!.success)
        assertEquals(0, vm.batchAdjustResult.value!!.fail)
        // In the list's order, newest first: 陈先生 (202) takes the first consultant, 冯女士 (201) the second.
        assertEquals("刘顾问", brokerOf(202))
        assertEquals("孙顾问", brokerOf(201))
    }

    @Test
    fun aBatchToAConsultantWhoIsGoneFailsAndSoDoesItsRetry() {
        SignIn.asPhone("13800000002")
        val vm = CancelAssignVM()
        // 99999 is a personnel id in no team, so the single client fails.
        val requestId = batch(vm, listOf(201), listOf(99999))
        assertEquals(0, vm.batchAdjustResult.value!!.success)
        assertEquals(1, vm.batchAdjustResult.value!!.fail)

        // Cleared again so the wait sees the retry's id.
        vm.requestId.value = ""
        vm.batchAdjustBrokerRetry(requestId) {}
        SignIn.waitFor("the retry") { vm.requestId.value!!.isNotEmpty() }
        // A retry keeps the batch's request id.
        assertEquals(requestId, vm.requestId.value)
        // The old result already carries this id. Clearing it makes the wait below stand for the
        // retry's own result.
        vm.batchAdjustResult.value = BatchAdjustResult()
        vm.getBatchAdjustBrokerResult(requestId) {}
        SignIn.waitFor("the retry's result") { vm.batchAdjustResult.value?.requestId == requestId }
        assertEquals(1, vm.batchAdjustResult.value!!.fail)

        var error: String? = null
        vm.getBatchAdjustBrokerResult("no-such-batch") { error = it }
        SignIn.waitFor("the unknown batch") { error != null }
        // For an unknown batch, the error callback is given the id that was asked for.
        assertEquals("no-such-batch", error)
    }

    @Test
    fun aBatchWithNoConsultantLeavesTheClientsWithoutOne() {
        SignIn.asPhone("13800000002")
        val vm = CancelAssignVM()
        // Passing no consultant ids clears the consultant of each client.
        batch(vm, listOf(202), null)
        assertEquals(1, vm.batchAdjustResult.value!!.success)
        assertEquals("", brokerOf(202))
        var owned = -1
        vm.batchAdjustBrokerInfo(null, null, listOf(202), emptyList(), { owned = it }) {}
        SignIn.waitFor("the count") { owned >= 0 }
        assertEquals(0, owned)
    }
}
