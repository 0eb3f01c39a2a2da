package com.sohu.focus.customerfollowup.client.list

import android.widget.ImageView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog
import com.sohu.focus.customerfollowup.main.ConsultantActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 18: 排序 on the consultant's 客户 tab opens the sort dialog over the client list. */
@RunWith(RobolectricTestRunner::class)
class ClientSortTest {

    @Test
    fun theSortButtonOpensTheSortDialog() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as ConsultantActivity
        Screen.click("客户")
        var shown: ClientFragment? = null
        SignIn.waitFor("the client tab") {
            shown = home.supportFragmentManager.fragments.filterIsInstance<ClientFragment>().singleOrNull { it.view?.isShown == true }
            shown != null
        }
        val tab = shown!!
        val sort = tab.requireView().findViewById<ImageView>(R.id.ivFilterSort)!!
        assertTrue(sort.isShown && sort.width > 0 && sort.height > 0 && sort.isEnabled)

        sort.performClick()
        SignIn.waitFor("the sort dialog") {
            tab.childFragmentManager.fragments.filterIsInstance<ClientSortDialog>().any { it.dialog?.isShowing == true }
        }
        assertNotNull(sort.colorFilter)
    }
}
