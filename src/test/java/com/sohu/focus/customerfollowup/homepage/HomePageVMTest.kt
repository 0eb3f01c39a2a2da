/*
 * Checks HomePageVM for a signed-in user. getStatistics fills homePageStatistics with four
 * figures. Then getInfoUserType, asked for each of four today_ list types, returns a page whose
 * totalCount equals the matching figure, and an unrecognised type gives null.
 */
package com.sohu.focus.customerfollowup.homepage

import com.sohu.focus.customerfollowup.testing.SignIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Today's figures and their client lists come from the same clients at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomePageVMTest {

    @Test
    fun todaysListsMatchTodaysFiguresAndAnUnknownFigureHasNone() {
        SignIn.asPhone("13800000003")
        val vm = HomePageVM()
        vm.getStatistics()
        SignIn.waitFor("today's figures") { vm.homePageStatistics.value != null }
        val figures = vm.homePageStatistics.value!!.data!!.map { it.value }
        assertEquals(4, figures.size)

        // The keys' order must follow the figures' order, because the two lists are compared
        // element by element.
        val lists = listOf("today_first_contact", "today_received", "today_follow", "today_visit")
            .map { runBlocking { vm.getInfoUserType(it) }!!.totalCount }
        assertEquals(figures, lists)
        assertNull(runBlocking { vm.getInfoUserType("today_unknown") })
    }
}
