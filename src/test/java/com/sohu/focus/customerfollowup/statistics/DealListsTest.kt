package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.client.detail.SubscriptionDetailActivity
import com.sohu.focus.customerfollowup.contract.BaseContractListActivity
import com.sohu.focus.customerfollowup.contract.ContractDetailActivity
import com.sohu.focus.customerfollowup.contract.SignContractListActivity
import com.sohu.focus.customerfollowup.statistics.subscription.SubscriptionListActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

/**
 * Jobs 39 and 40: the subscription (认购) and online-signed contract (网签) lists as the dashboard's figures
 * open them show the stand-in's deals, and a row opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DealListsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theSubscriptionsAreListedAndOneOpens() {
        SignedIn.asUser("13800000002")
        val intent = SubscriptionListActivity.newIntent(app, 1, "累计", "235", "1", "118.50", 0, "", "全部")
        val list = Robolectric.buildActivity(SubscriptionListActivity::class.java, intent).setup().get()
        val texts = SignedIn.waitForText("王先生")
        assertTrue(texts.toString(), texts.contains("共1套") && texts.contains("成交总价：2,350,000元"))
        Screen.click(texts.first { "王先生" in it })
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(SubscriptionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("RG20250228001", detail.getStringExtra("extra_order_id"))
    }

    @Test
    fun theSignedContractsAreListedAndOneOpens() {
        SignedIn.asUser("13800000002")
        val intent = BaseContractListActivity.newIntent(app, 1, "累计", "235", "1", "118.50", 0, "", "全部", SignContractListActivity::class.java)
        val list = Robolectric.buildActivity(SignContractListActivity::class.java, intent).setup().get()
        val texts = SignedIn.waitForText("王先生")
        assertTrue(texts.toString(), texts.contains("网签时间：2025-03-12 15:00:00") && texts.contains("共1套"))
        Screen.click(texts.first { "王先生" in it })
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(ContractDetailActivity::class.java.name, detail.component!!.className)
        Robolectric.buildActivity(ContractDetailActivity::class.java, detail).setup()
        // the header shows at once; the house type comes with the stand-in's answer
        val shown = SignedIn.waitForText("三室两厅-三室")
        assertTrue(shown.toString(), shown.contains("2,350,000元") && shown.contains("三室两厅-三室"))
    }
}
