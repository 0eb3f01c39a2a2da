package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.testing.Screen
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.customerfollowup.work.pool.ClientListFragment
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import java.time.LocalDate

/**
 * Job 29: the client public pool (客户公池). A consultant sees the pool's clients, searches them by
 * name, and opens the one found as a pool client, whose page offers the follow-up; a follow-up claims the client,
 * who then is among the consultant's clients. From the app's start, the pool's sort sheet reorders its clients,
 * and the 筛选 sheet narrows the pool by what is ticked in it, and its 重置 clears that.
 */
// The screens' flat layouts stack every view in one column: a tall screen leaves their lists room.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ClientPubPoolActivityTest {

    @Test
    fun aConsultantFindsAPoolClientAndOpensItToFollowUp() {
        SignIn.asPhone("13800000004")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val pool = Launch.start(Intent(app, ClientPubPoolActivity::class.java))
        SignIn.waitFor("the pool") { PoolScreen.framed().contains("周女士") }
        assertTrue(PoolScreen.texts().toString(), PoolScreen.framed().containsAll(listOf("客户公池", "周女士", "吴先生", "郑先生")))

        Screen.tap(pool.findViewById<View>(R.id.bgSearch)!!)
        val search = Launch.follow(pool) as ClientPoolSearchActivity
        search.binding.etSearch.setText("郑")
        Screen.tap(search.binding.searchTv)
        SignIn.waitFor("the search") { search.binding.tvTotalCount.text == "共1人" }

        // The row's background takes the tap (the flat row holds the name beside it, not inside).
        val rows = search.binding.fragmentClientList.getFragment<ClientListFragment>().binding.rvClient
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("郑先生", row.findViewById<TextView>(R.id.tvName)!!.text.toString())
        Screen.tap(row.findViewById<View>(R.id.bg)!!)
        val detail = Launch.follow(search)
        assertEquals(ClientDetailActivity::class.java, detail.javaClass)
        assertEquals(5, detail.intent.getIntExtra("extra_from", 0))
        SignIn.waitFor("the pool client's page") { PoolScreen.texts().contains("写跟进") }
    }

    @Test
    fun thePoolsSortSheetReordersItsClients() {
        SignIn.asPhone("13800000004")
        val pool = PoolScreen.openPool(Launch.app())
        val rows = listOf("周女士", "吴先生", "郑先生")
        fun sortBy(sort: String, order: List<String>) {
            Screen.tap(pool.findViewById<View>(R.id.ivFilterSort)!!)
            PoolScreen.click(sort)
            SignIn.waitFor("the pool by $sort") { PoolScreen.framed().filter { it in rows }.distinct() == order }
        }
        sortBy("最早录入", listOf("郑先生", "周女士", "吴先生"))
        sortBy("最新录入", listOf("吴先生", "周女士", "郑先生"))
    }

    @Test
    fun theFilterSheetNarrowsThePoolByTagsAndTheTimeTheClientsCameIn() {
        SignIn.asPhone("13800000004")
        PoolScreen.openPool(Launch.app())
        SignIn.waitFor("the pool's clients") { PoolScreen.framed().containsAll(listOf("周女士", "吴先生", "郑先生")) }

        // 客户标签: a tag of 置业目的 (周女士's) and one of 关注点 (郑先生's); 获客时间: February 2025 (not 郑先生's January).
        PoolScreen.click("筛选")
        PoolScreen.click("改善型")
        PoolScreen.click("学区")
        PoolScreen.click("获客时间")
        PoolScreen.click("自定义")
        PoolScreen.pickRange(LocalDate.of(2025, 2, 1), LocalDate.of(2025, 2, 28))
        PoolScreen.click("确认")
        SignIn.waitFor("周女士 alone") { PoolScreen.framed().let { "周女士" in it && "吴先生" !in it && "郑先生" !in it } }

        // 重置 clears the tags and the time range, so 确认 gives back all three.
        PoolScreen.click("筛选")
        PoolScreen.click("重置")
        PoolScreen.click("确认")
        SignIn.waitFor("the whole pool again") { PoolScreen.framed().containsAll(listOf("周女士", "吴先生", "郑先生")) }
    }

    /** A turn of the phone with the filter's date range open: the range, rebuilt without its callbacks, closes; the pool stays. */
    @Test
    fun aTurnWithTheFiltersDateRangeOpenClosesItAndKeepsThePool() {
        SignIn.asPhone("13800000004")
        val pool = PoolScreen.openPool(Launch.app())
        SignIn.waitFor("the pool's clients") { PoolScreen.framed().contains("周女士") }
        PoolScreen.click("筛选")
        PoolScreen.click("获客时间")
        PoolScreen.click("自定义")
        SignIn.waitFor("the date range") { PoolScreen.texts().contains("上一年") }
        Launch.recreate(pool)
        SignIn.waitFor("the pool") { PoolScreen.framed().contains("周女士") }
        assertFalse(PoolScreen.texts().contains("上一年"))
    }

    // The claim takes 郑先生 out of the pool: the stand-in stops after it, so a later test starts from the seed.
    @After
    fun stopTheBackend() = BackendStub.stop()

    @Test
    fun aFollowUpClaimsThePoolClientForTheConsultant() {
        SignIn.asPhone("13800000004")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val detail = Launch.start(ClientDetailActivity.newIntent(app, 103).putExtra("extra_from", 5)) // 郑先生, in the pool
        SignIn.waitFor("the pool client's page") { PoolScreen.texts().contains("写跟进") }
        PoolScreen.click("写跟进")
        val follow = Launch.follow(detail)
        SignIn.waitFor("the follow-up form") { PoolScreen.texts().contains("跟进方式") }
        PoolScreen.click("微信")
        Typing.into("请输入跟进内容", "加了微信，周末来看房")
        SignIn.waitFor("the tags") { PoolScreen.texts().contains("首置") }
        PoolScreen.click("首置") // 置业目的 is a required tag group: 确定 waits for it
        PoolScreen.click("确定")
        SignIn.waitFor("the claim") { PoolScreen.texts().contains("该客户已归属于您") }
        PoolScreen.click("关闭")
        assertTrue(follow.isFinishing)

        // The consultant's 客户 tab now holds him.
        Launch.app()
        PoolScreen.click("客户")
        SignIn.waitFor("the consultant's clients") { PoolScreen.framed().contains("郑先生") }
    }
}
