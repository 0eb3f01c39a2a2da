/*
 * Opens the related-client picker as the relation page would for client 1, searches it by keyword,
 * checks that the client being edited is left out, then taps a row and confirms. The activity's
 * result must carry the chosen client; sign-in runs before the test and ClientsTesting.stop after
 * it.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.app.Application
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail
import com.sohu.focus.customerfollowup.search.consult.relation.SelectClientActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 28: linking a related client. RelationClientActivity's 选择其他关联客户 opens SelectClientActivity with
 * the client being edited; it searches the stand-in's related-client options (never the client itself)
 * and hands the chosen one back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class SelectRelatedClientTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun aRelatedClientIsFoundAndChosen() {
        // As RelationClientActivity starts it for 张先生 (client 1).
        val intent = SelectClientActivity.newIntent(app).putExtra("clientId", 1).putIntegerArrayListExtra("extra_exist_ids", arrayListOf())
        // get() returns the activity itself, which is used to find its views and, through
        // shadowOf, to read the result it hands back.
        val screen = open(SelectClientActivity::class.java, intent).get()
        val input = screen.findViewById<EditText>(R.id.etSearch)!!
        input.setText("先生")
        // Setting the text alone does not search; the search action on the keyboard starts the
        // query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitForText("周先生")
        // "先生" also matches 张先生, so his absence shows that the clientId extra keeps the edited
        // client out of the results.
        assertFalse(Screen.texts().contains("张先生")) // the client being edited is not offered

        val list = screen.findViewById<RecyclerView>(R.id.rvClient)!!
        // Only rows the RecyclerView has laid out are its children, so this finds 周先生 only if that
        // row is on screen; first throws otherwise.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.tvName)?.text?.toString() == "周先生" }
        Screen.tap(row)
        Screen.click("确定")
        waitFor("the choice to return") { screen.isFinishing }
        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The choice comes back as a Serializable RelatedSelectClientDetail under the "client"
        // extra.
        assertEquals("周先生", (result.resultIntent.getSerializableExtra("client") as RelatedSelectClientDetail).name)
    }
}
