package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * The rules of a group's clients listed by consultant, through ManagerTwoClientViewModel and the
 * backend stand-in: the consultants with their counts and the total, a select-all that leaves one
 * consultant out, and discarding the invalid clients to the trash bin.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerTwoClientViewModelTest {

    companion object {
        // Discarding changes clients: a stand-in of its own keeps the other tests' seed as it is.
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

    /** The 无效客户 group's consultants, as the group's screen loads them. */
    private fun invalidGroup(vm: ManagerTwoClientViewModel): List<ConsultantData> {
        // marks 4 is the 无效客户 group's filter.
        vm.filterFactorsMap = mutableMapOf("marks" to "4")
        // Cleared first, so the wait sees this load rather than a value left by an earlier call on
        // the same view model.
        vm.consultantLiveData.value = null
        vm.getMapBroker()
        SignIn.waitFor("the consultants") { vm.consultantLiveData.value != null }
        return vm.consultantLiveData.value!!.list
    }

    @Test
    fun theGroupListsItsConsultantsWithTheirCountsAndTheTotal() {
        SignIn.asPhone("13800000002")
        val vm = ManagerTwoClientViewModel()
        val consultants = invalidGroup(vm)
        val counts = consultants.associate { it.name to it.clientCount }
        assertTrue(counts.getValue("陈顾问") >= 1 && counts.getValue("刘顾问") >= 1)
        // The total equals the sum of the listed consultants' counts.
        assertEquals(consultants.sumOf { it.clientCount }, vm.totalCount.value)
        assertEquals(false, vm.isAllSelected.value)
    }

    @Test
    fun selectingAllButOneConsultantLeavesHisClientsOut() {
        SignIn.asPhone("13800000002")
        val vm = ManagerTwoClientViewModel()
        val consultants = invalidGroup(vm)
        vm.isAllSelected.value = true
        vm.excludeBrokerIds = mutableListOf(2005L)
        // Starts at -1, so a result of zero still ends the wait.
        var owned = -1
        vm.batchAdjustBrokerInfo(consultants, { owned = it }) {}
        SignIn.waitFor("the count") { owned >= 0 }
        // The expected count sums every consultant except 2005 and any row whose id is not
        // positive. For example, counts 2, 1 and 3 with the 1 excluded give 5.
        assertEquals(consultants.filter { it.personnelId != 2005L && it.personnelId > 0 }.sumOf { it.clientCount }, owned)
    }

    @Test
    fun discardingTheInvalidClientsEmptiesTheGroup() {
        SignIn.asPhone("13800000002")
        val vm = ManagerTwoClientViewModel()
        val consultants = invalidGroup(vm)
        val total = vm.totalCount.value!!
        assertTrue(total >= 2)
        vm.isAllSelected.value = true
        var error: String? = null
        vm.abandonClients(consultants) { error = it }
        // The wait ends on either outcome, so a failure shows in the assert below instead of a
        // timeout.
        SignIn.waitFor("the discard's result") { vm.abandonResult.value?.requestId?.isNotEmpty() == true || error != null }
        assertEquals(null, error)
        assertEquals(total, vm.abandonResult.value!!.success)
        assertEquals(0, vm.abandonResult.value!!.fail)

        // The group is reloaded through the same cleared LiveData, so the total is read after the
        // discard.
        invalidGroup(vm)
        assertEquals(0, vm.totalCount.value)
    }
}
