package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.toJson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * The rules a manager's batch discard rests on (the group screen's 批量废弃), through Repository and
 * the backend stand-in, in the body form ManagerTwoClientViewModel sends: only invalid clients (无效客户)
 * go to the trash bin, the others fail; a retry repeats the failed ones; an unknown batch is an error.
 */
@RunWith(RobolectricTestRunner::class)
class BatchDiscardTest {

    companion object {
        // Discarding changes clients: a stand-in of its own keeps the other tests' seed as it is.
        @BeforeClass
        @JvmStatic
        fun freshBackend() {
            // Stopped first, so a stub left running by an earlier class is not reused with its
            // changed clients.
            BackendStub.stop()
            BackendStub.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    /**
     * Every batch call sends its map as JSON under the same media type.
     */
    private fun body(map: Map<String, Any?>): RequestBody =
        map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())

    /** A list of picked clients, as the list shape of the batch body has them. */
    private fun picked(vararg ids: Int) = mapOf(
        "selectAll" to false, "excludeBrokerIds" to emptyList<Long>(), "clientIds" to ids.toList(),
        "excludeClientIds" to emptyList<Int>(), "brokerGroups" to emptyList<Any>(), "requestTime" to "2025-02-01 10:00:00",
    )

    /**
     * This counts how many of the picked clients a batch reaches. For (201, 1) it is 2 before the
     * discard and 1 after. The cast throws on failure.
     */
    private fun withConsultant(vararg ids: Int): Int =
        (runBlocking { Repository.batchAdjustBrokerInfo(body(picked(*ids))) } as HttpResult.Success).data!!.count

    @Test
    fun onlyInvalidClientsAreDiscardedAndTheRetryRepeatsTheOthers() {
        SignIn.asPhone("13800000002")
        // 冯女士 (201) is an invalid client, 张先生 (1) is not; both have a consultant.
        assertEquals(2, withConsultant(201, 1))

        // The caller picks the requestId, and the backend echoes it back as data.
        val sent = runBlocking { Repository.batchDiscard(body(picked(201, 1) + ("requestId" to "discard-1"))) }
        assertEquals("discard-1", (sent as HttpResult.Success).data)
        val result = runBlocking { Repository.batchDiscardResult(hashMapOf("requestId" to "discard-1")) }
        // One success (201) and one failure (1), read under the same requestId.
        assertEquals(1, (result as HttpResult.Success).data!!.success)
        assertEquals(1, result.data!!.fail)
        // 冯女士 is in the trash bin now: no batch reaches her any more.
        assertEquals(1, withConsultant(201, 1))

        // A retry names the first batch by retryRequestId and reuses its id.
        val retried = runBlocking { Repository.batchDiscardRetry(body(mapOf("retryRequestId" to "discard-1"))) }
        assertEquals("discard-1", (retried as HttpResult.Success).data)
        val again = runBlocking { Repository.batchDiscardResult(hashMapOf("requestId" to "discard-1")) }
        // Still 1 and 1: the non-invalid client fails again, and the success already counted
        // stays.
        assertEquals(1, (again as HttpResult.Success).data!!.success)
        assertEquals(1, again.data!!.fail)
    }

    @Test
    fun anUnknownBatchHasNoResult() {
        SignIn.asPhone("13800000002")
        val result = runBlocking { Repository.batchDiscardResult(hashMapOf("requestId" to "no-such-batch")) }
        assertTrue("$result", result is HttpResult.Failure)
        // The reason text comes from the backend as it is.
        assertEquals("任务不存在", (result as HttpResult.Failure).reason)
    }
}
