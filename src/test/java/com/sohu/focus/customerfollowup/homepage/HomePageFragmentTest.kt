package com.sohu.focus.customerfollowup.homepage

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The consultant's home page: today's figures and to-dos from the stand-in, and today's clients. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    /**
     * Throws if the id is not in the activity's layout.
     */
    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun todaysFiguresAndToDosFollowTheClientsAdded() {
        SignIn.asPhone("13800000005")
        val home = Launch.app() as ConsultantActivity
        // The text stays empty until the to-dos have come back.
        SignIn.waitFor("the to-dos") { text(home, R.id.tvIncreaseNeedFollow).isNotEmpty() }
        assertTrue(Screen.texts().contains("阳光花园"))
        // 刘顾问 holds client 3 only: followed before, next follow-up on a past day.
        assertEquals("0", text(home, R.id.tvIncreaseNeedFollow))
        assertEquals("1", text(home, R.id.tvOverdueReturnVisit))

        // Added through the Repository, not the page, so the home page only learns of it from the
        // bus post below.
        val added = runBlocking { Repository.addClient(ClientDetail(name = "赵女士", telephone = "13912348888")) }
        assertTrue(added is HttpResult.Success)
        // What the add-client page posts once it has saved.
        Bus.with("REFRESH_HOME").post(home.lifecycleScope, Unit)
        // The new client turns the 0 above into 1.
        SignIn.waitFor("the new figures") { text(home, R.id.tvIncreaseNeedFollow) == "1" }

        val newToday = home.findViewById<View>(R.id.llTodayNew)!!
        Screen.tap(newToday)
        var clients: Activity = home
        // Launch.follow returns the home shell until the list has started; the last result is kept
        // for the checks.
        SignIn.waitFor("today's new clients") { Launch.follow(home).also { clients = it } !== home }
        assertEquals(InfoUserTypeActivity::class.java, clients.javaClass)
        assertTrue(Screen.texts().containsAll(listOf("今日新增", "赵女士", "13912348888")))
    }

    @Test
    fun aFigureWithoutClientsOpensAnEmptyList() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        Screen.tap(home.findViewById<View>(R.id.llTodayVisit)!!)
        // This consultant has no visits today, so the list opens empty.
        SignIn.waitFor("today's visits") { Launch.follow(home) !== home }
        assertTrue(Screen.texts().containsAll(listOf("今日来访", "暂无客户")))
    }
}
