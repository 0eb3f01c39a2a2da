package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.content.Intent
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
 * open them show the stand-in's deals, and a row opens its detail; the subscription's detail shows its buyers and
 * consultant, and a sales manager opens any contract of the project, as a house's detail offers it.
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

    /**
     * A getter, so each use reads the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theSubscriptionsAreListedAndOneOpens() {
        SignedIn.asUser("13800000002")
        // The intent the dashboard figure would send; the activity is then created from it
        // directly.
        val intent = SubscriptionListActivity.newIntent(app, 1, "累计", "235", "1", "118.50", 0, "", "全部")
        val list = Robolectric.buildActivity(SubscriptionListActivity::class.java, intent).setup().get()
        val texts = SignedIn.waitForText("王先生")
        assertTrue(texts.toString(), texts.contains("共1套") && texts.contains("成交总价：2,350,000元"))
        // Clicking a row only queues the detail intent; Robolectric does not start it, so it is
        // read back from the shadow.
        Screen.click(texts.first { "王先生" in it })
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(SubscriptionDetailActivity::class.java.name, detail.component!!.className)
        // The detail page is identified by this order id extra.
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
        // Built from the exact intent the list sent, so the detail sees the same extras.
        Robolectric.buildActivity(ContractDetailActivity::class.java, detail).setup()
        // the header shows at once; the house type comes with the stand-in's answer
        val shown = SignedIn.waitForText("三室两厅-三室")
        assertTrue(shown.toString(), shown.contains("2,350,000元") && shown.contains("三室两厅-三室"))
    }

    @Test
    fun theSubscriptionShowsItsClientAndConsultant() {
        SignedIn.asUser("13800000002")
        // Opened directly by order id, without going through the list.
        Robolectric.buildActivity(SubscriptionDetailActivity::class.java, Intent(app, SubscriptionDetailActivity::class.java).putExtra("extra_order_id", "RG20250228001")).setup()
        SignedIn.waitForText("认购信息")
        // The page is a lazy list: what a person sees scrolling down it.
        val screens = mutableListOf<List<String>>()
        // Each pass records what is shown and then scrolls 300 px; a lazy list composes only
        // visible rows, so both fields may never be on screen at once.
        SignedIn.waitFor {
            screens += Screen.texts()
            SignedIn.scroll(300f)
            screens.any { shown -> shown.any { "13912340003" in it } } && screens.any { "认购归属顾问：" in it } // 客户信息: 王先生's phone
        }
        val sale = screens.first { "认购归属顾问：" in it }
        // The label and its value are separate texts, so the value is the next text after the
        // label.
        assertEquals(sale.toString(), "刘顾问", sale[sale.indexOf("认购归属顾问：") + 1])
    }

    @Test
    fun aSalesManagerOpensAContractOutsideHisTeam() {
        // 刘顾问's contract (销售二部) for 赵经理 of 销售一部: the house's detail offers it, and it opens.
        SignedIn.asUser("13800000003")
        // Passes only if the detail loads for this user; the wait below is the whole check.
        Robolectric.buildActivity(ContractDetailActivity::class.java, Intent(app, ContractDetailActivity::class.java).putExtra("extra_order_id", "HT20250305001")).setup()
        SignedIn.waitForText("三室两厅-三室")
    }
}
