/*
 * Drives the client to-do screens under Robolectric on a tall, 360dp-wide configuration, with
 * ClientsTesting signing in before each test and stopping after it. Two tests open the client-list
 * activities with the extras the home page's cards pass, and check which clients appear. The other
 * two open the pending-visit list: one taps a row's finish button and then asks Repository whether
 * any visits remain, and the other runs name searches through the editor's search action. Every
 * check waits with waitFor or waitForText, because the lists fill asynchronously.
 */
package com.sohu.focus.customerfollowup.client.list

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.ask
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 9 and 10: the home page's to-do cards open the client lists (SearchClientActivity.start(type),
 * IncreaseNeedFollowActivity) and the pending visits (ReceptionHandleListActivity), filled from the
 * stand-in; finishing a visit's service reaches the stand-in and the visit leaves the list; a name search filters them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class TodoListsTest {

    /**
     * Runs before every test, so each screen opens already signed in.
     */
    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    /**
     * Runs after every test, passed or failed, so the next test starts from a fresh sign-in.
     */
    @After
    fun stop() = ClientsTesting.stop()

    /**
     * The fromKey extra 2 picks the overdue list, and the empty paramsKey map adds no filters of
     * its own.
     */
    @Test
    fun overdueCardListsTheClientsWhoseNextFollowUpHasPassed() {
        // HomePageFragment's 已过下次跟进 card: SearchClientActivity.start(context, 2).
        open(SearchClientActivity::class.java, Intent(app, SearchClientActivity::class.java).putExtra(SearchClientActivity.fromKey, 2)
            .putExtra(SearchClientActivity.paramsKey, HashMap<String, Any?>()))
        waitForText("张先生") // next follow-up 2025-03-09, long past
        assertTrue(Screen.texts().contains("已过下次跟进时间"))
        assertFalse(Screen.texts().any { it.contains("李女士") }) // no next follow-up set
        assertFalse(Screen.texts().any { it.contains("王先生") }) // another consultant's client
    }

    /**
     * Type 4 is the value the home page's card passes to start.
     */
    @Test
    fun notYetFollowedCardListsClientsWithoutAnyFollowUp() {
        // HomePageFragment's 获客待跟进 card: IncreaseNeedFollowActivity.start(context, 4).
        open(IncreaseNeedFollowActivity::class.java, IncreaseNeedFollowActivity.newIntent(app, 4))
        waitForText("李女士")
        // This absence check means something only after waitForText, because before the list loads
        // nothing shows and the check would pass trivially.
        assertFalse(Screen.texts().any { it.contains("张先生") })
    }

    @Test
    fun finishingAPendingVisitReachesTheBackendAndEmptiesTheList() {
        // open hands back a handle whose get() gives the launched activity, which is used below to
        // reach its views.
        val screen = open(ReceptionHandleListActivity::class.java)
        waitForText("李女士") // her visit of 2025-03-06 waits for the consultant
        assertTrue(Screen.texts().contains("来访类型：新客首访")) // and her source, 自然到访
        assertTrue(Screen.texts().contains("自然到访"))

        val list = screen.get().findViewById<RecyclerView>(R.id.rvClient)!!
        // Only the RecyclerView's attached children are scanned, and the first one that holds a
        // tvVisitBtn supplies the button; firstNotNullOf throws if no row has one.
        val finish = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOf { it.findViewById<View>(R.id.tvVisitBtn) }
        Screen.tap(finish)

        // The screen is awaited first, so the repository is only queried once the finish has been
        // handled.
        waitFor("the visit to leave the list") { Screen.texts().none { it.contains("李女士") } }
        // ask returns the call's data, so pending.list holds the visit rows that are still
        // waiting, fetched with an empty name and page arguments 1 and 20.
        val pending = ask { Repository.getVisitClientList(0, null, "", 1, 20) }
        // Zero rows shows that the finish reached the backend, not just the screen.
        assertEquals(0, pending.list.size)
    }

    @Test
    fun aNameSearchFiltersThePendingVisits() {
        val screen = open(ReceptionHandleListActivity::class.java)
        waitForText("李女士")
        val search = screen.get().findViewById<EditText>(R.id.etSearch)!!
        search.setText("张")
        // The search runs on the editor action, as when the keyboard's search key is pressed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search to leave 李女士 out") { Screen.texts().none { it.contains("李女士") } }
        // Searching again with a matching term brings the hidden row back, so the earlier term
        // does not keep filtering.
        search.setText("李")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitForText("李女士")
    }
}
