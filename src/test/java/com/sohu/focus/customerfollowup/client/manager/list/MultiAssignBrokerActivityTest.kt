package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * Job 32's assignment: a group's clients listed by consultant (ManagerTwoClientViewModel, as the
 * group's screen loads them), all selected, go to MultiAssignBrokerActivity as the screen's 分配
 * opens it (ChangeBrokerResultCallback); the consultant picked there owns them all afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class MultiAssignBrokerActivityTest {

    companion object {
        // The batch changes clients: a stand-in of its own keeps the other tests' seed as it is.
        @BeforeClass
        @JvmStatic
        fun freshBackend() {
            BackendStub.stop()
            // Stopped first, so the batch runs on a fresh seed.
            BackendStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    /**
     * The owner is read from the client's detail, so it reflects the backend after the batch.
     */
    private fun brokerOf(clientId: Int): String =
        (runBlocking { Repository.getClientDetail(clientId) } as HttpResult.Success).data.brokerName

    @Test
    fun theWholeGroupGoesToThePickedConsultant() {
        SignIn.asPhone("13800000002")
        // The 无效客户 group (marks 4), all selected.
        val vm = ManagerTwoClientViewModel()
        vm.filterFactorsMap = mutableMapOf("marks" to "4")
        vm.getMapBroker()
        SignIn.waitFor("the consultants") { vm.consultantLiveData.value != null }
        val consultants = ArrayList(vm.consultantLiveData.value!!.list)
        val total = vm.totalCount.value!!
        // At least two clients, so the batch has more than one to move.
        assertTrue(total >= 2)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val picker = Robolectric.buildActivity(
            MultiAssignBrokerActivity::class.java,
            MultiAssignBrokerActivity.newIntent(app, total, consultants, vm.filterFactorsMap, true, ArrayList())
        ).setup().get()
        SignIn.waitFor("the teams") { PoolScreen.texts().contains("孙顾问") }
        assertTrue(PoolScreen.texts().toString(), PoolScreen.texts().containsAll(listOf("选择顾问", "销售一部", "销售二部", "陈顾问")))
        // The prompt carries the same total the view model loaded.
        assertTrue(PoolScreen.texts().toString(), PoolScreen.texts().any { it.startsWith("您正在分配${total}位客户") })

        PoolScreen.click("孙顾问")
        PoolScreen.click("确定")
        SignIn.waitFor("the batch") { PoolScreen.texts().contains("批量分配成功") }
        // 201 and 202 are both in the group; each checks the batch reached every client, not just
        // the first.
        assertEquals("孙顾问", brokerOf(201))
        assertEquals("孙顾问", brokerOf(202))
        PoolScreen.click("我知道了")
        // Closing the success notice finishes the picker with RESULT_OK for the caller.
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }
}
