/*
 * Runs the deposit list, detail and search screens under Robolectric against BackendStub, signed
 * in as one seeded phone. The first test builds the list from DepositListActivity.start's intent
 * and waits for the total line. It then clicks a row and builds the detail activity from the
 * intent the list recorded. The second test taps the list's search background and builds the
 * search activity the same way. It then submits a name through the field's editor action and reads
 * only the search window's texts through textsOf.
 */
package com.sohu.focus.customerfollowup.statistics

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.sohu.focus.customerfollowup.R
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.statistics.deposit.DepositDetailActivity
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListActivity
import com.sohu.focus.customerfollowup.statistics.deposit.DepositSearchActivity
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

/** Job 38: the deposit (认筹) list as the dashboard's 认筹 card opens it, one deposit's detail, and the search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h780dp")
class DepositListTest {

    /**
     * BackendStub starts before the first test and stops after the last, so both tests share one
     * stub and its seeded data.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = BackendStub.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStub.stop()
    }

    @Test
    fun theProjectsDepositsAreListedAndOneOpens() {
        SignedIn.asUser("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = DepositListActivity.start(app, 1, "累计", 2, 0, "", "全部")
        val list = Robolectric.buildActivity(DepositListActivity::class.java, intent).setup().get()

        // The texts this wait returns are the screen as it stood once the count line showed, so
        // both seeded clients' rows are checked in that same list.
        val texts = SignedIn.waitForText("共2次")
        assertTrue(texts.toString(), texts.any { "王先生" in it } && texts.any { "张先生" in it })

        Screen.click(texts.first { "王先生" in it })
        // Under Robolectric a click only records the intent, so nextStartedActivity takes it and
        // the detail is built from it by hand.
        val detail = shadowOf(list).nextStartedActivity
        assertEquals(DepositDetailActivity::class.java.name, detail.component!!.className)
        Robolectric.buildActivity(DepositDetailActivity::class.java, detail).setup()
        val shown = SignedIn.waitForText("阳光花园-3号楼-1单元-1201")
        assertTrue(shown.toString(), shown.contains("50,000元") && shown.contains("春季认筹"))
    }

    /**
     * Walks the view tree depth-first: a TextView gives its text, a group gives its children's
     * texts in order, and any other view gives nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSearchSendsTheClientsName() {
        SignedIn.asUser("13800000002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val list = Robolectric.buildActivity(DepositListActivity::class.java, DepositListActivity.start(app, 1, "累计", 2, 0, "", "全部")).setup().get()
        SignedIn.waitForText("共2次")
        // The tap only records the search page's intent; the next line builds that activity from
        // it.
        Screen.tap(list.findViewById<View>(R.id.bgSearch)!!)
        val search = Robolectric.buildActivity(DepositSearchActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()

        val field = search.findViewById<EditText>(R.id.etSearch)!!
        field.setText("王")
        // The search action is fired on the field after its text is set, as a keyboard's search
        // key would do.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // what the search page itself shows (the list page stays open beneath it)
        val texts = SignedIn.waitFor { textsOf(search.window.decorView).takeIf { shown -> shown.any { "王先生" in it } } }
        // 张先生 is in the list's data, so his absence here shows the name 王 was applied.
        assertTrue(texts.toString(), texts.none { "张先生" in it })
    }
}
