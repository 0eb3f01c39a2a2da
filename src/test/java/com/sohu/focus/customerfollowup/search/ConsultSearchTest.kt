/*
 * Signs in through ClientsTesting and opens ConsultSearchActivity with its own intent, then runs
 * two searches by typing into etSearch and sending the keyboard's search action. The name search 张
 * must list 张先生 without 李女士. After the search menu is switched to phone digits, 0002 must list 李女士
 * and no longer 张先生. ClientsTesting.stop() runs after each test.
 */
package com.sohu.focus.customerfollowup.search

import android.app.Application
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.ClientsTesting
import com.sohu.focus.customerfollowup.client.ClientsTesting.app
import com.sohu.focus.customerfollowup.client.ClientsTesting.open
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitFor
import com.sohu.focus.customerfollowup.client.ClientsTesting.waitForText
import com.sohu.focus.customerfollowup.search.consult.tab.ConsultSearchActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 21: the consultant's client search (ConsultSearchActivity, from the 客户 tab's search bar) finds
 * the consultant's clients by name and by the last four digits of the phone, through the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h2400dp")
class ConsultSearchTest {

    @Before
    fun signIn() {
        ClientsTesting.signIn()
    }

    @After
    fun stop() = ClientsTesting.stop()

    @Test
    fun searchesByNameAndByTheLastFourDigits() {
        val screen = open(ConsultSearchActivity::class.java, ConsultSearchActivity.newIntent(app)).get()
        val input = screen.findViewById<EditText>(R.id.etSearch)!!
        input.setText("张")
        // The search runs on the keyboard's search action, which the test sends straight to the
        // field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitForText("张先生")
        assertFalse(Screen.texts().any { it.contains("李女士") })

        // 按手机尾号: the search menu's second choice.
        Screen.tap(screen.findViewById<android.view.View>(R.id.searchWrappper)!!)
        ClientsTesting.clickId(R.id.tvPanelPhoneNumber)
        input.setText("0002")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both conditions are awaited together, because the earlier name results can stay on
        // screen until the new answer arrives.
        waitFor("李女士 by her last four digits") {
            Screen.texts().any { it.contains("李女士") } && Screen.texts().none { it.contains("张先生") }
        }
    }
}
