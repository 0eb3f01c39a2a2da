package com.sohu.focus.customerfollowup.work

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.pool.ClientListFragment
import com.sohu.focus.customerfollowup.work.pool.PoolScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 29: the client public pool (客户公池). A consultant sees the pool's clients, searches them by
 * name, and opens the one found as a pool client, whose page offers the follow-up.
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

        pool.findViewById<View>(R.id.bgSearch)!!.performClick()
        val search = Launch.follow(pool) as ClientPoolSearchActivity
        search.binding.etSearch.setText("郑")
        search.binding.searchTv.performClick()
        SignIn.waitFor("the search") { search.binding.tvTotalCount.text == "共1人" }

        // The row's background takes the tap (the flat row holds the name beside it, not inside).
        val rows = search.binding.fragmentClientList.getFragment<ClientListFragment>().binding.rvClient
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("郑先生", row.findViewById<TextView>(R.id.tvName)!!.text.toString())
        row.findViewById<View>(R.id.bg)!!.performClick()
        val detail = Launch.follow(search)
        assertEquals(ClientDetailActivity::class.java, detail.javaClass)
        assertEquals(5, detail.intent.getIntExtra("extra_from", 0))
        SignIn.waitFor("the pool client's page") { PoolScreen.texts().contains("写跟进") }
    }
}
