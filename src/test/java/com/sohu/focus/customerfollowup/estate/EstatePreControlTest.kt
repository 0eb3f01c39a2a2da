/*
 * Checks pre-control both ways. The UI path runs from the map's operations menu to
 * EstatePreControlSelectActivity and then to EstatePreControlActivity. The direct path calls
 * PreControlEstateVM instances. After each step, status reads a house back through
 * Repository.getEstateDetail. In these tests a held house reads 6, a released one reads 1, and a
 * house left out keeps its 3. The view model's create and cancel calls take a success callback and
 * a second callback that receives the message naming the houses left out. Launch.follow picks up
 * each screen that the previous one starts.
 */
package com.sohu.focus.customerfollowup.estate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.estate.vm.PreControlEstateVM
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 预销控: a sales manager holds houses on sale for a while, and releases them again. */
@RunWith(RobolectricTestRunner::class)
class EstatePreControlTest {

    /**
     * Casts the answer to HttpResult.Success, so an error answer fails the test with a
     * ClassCastException. Missing data gives null.
     */
    private fun status(id: Long): Int? =
        (runBlocking { Repository.getEstateDetail(id) } as HttpResult.Success).data?.estateStatus

    private fun openPreControl(home: FragmentActivity, action: String): FragmentActivity {
        // the 更多 icon beside 筛选
        val windows = Screen.roots().size
        // Sets the view model's flag directly instead of tapping the icon.
        EstateTesting.fragment(home).estateVM.expend.value = true
        // its own window (the 工作台 tab shows a 房源分析 too)
        SignIn.waitFor("the operations menu") { Screen.roots().size > windows && Screen.texts().contains("房源分析") }
        Screen.click("预销控")
        Screen.click(action)
        // The cast fails if the menu started any other screen.
        return Launch.follow(home) as EstatePreControlSelectActivity
    }

    @Test
    fun aSalesManagerSetsAndCancelsPreControl() {
        SignIn.asPhone("13800000003")
        val home = Launch.app() as FragmentActivity
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }

        // Only houses on sale and not locked can be chosen.
        val select = openPreControl(home, "设置预销控")
        SignIn.waitFor("the rooms") { Screen.texts().contains("1202") }
        assertTrue(Screen.texts().containsAll(listOf("选择房间", "阳光花园", "一期-3号楼-1单元")))
        // Reads only the select screen's own window: 1101 can be chosen, while 1201 is not
        // offered.
        assertTrue(Screen.texts(select.window.decorView).contains("1101") && !Screen.texts(select.window.decorView).contains("1201"))
        Screen.click("1202")
        Screen.click("下一步")
        val form = Launch.follow(select) as EstatePreControlActivity
        assertTrue(Screen.texts().containsAll(listOf("设置预销控", "预销控结束时间", "未选择时间表示长期有效")))
        Typing.into("请输入备注", "老客户预留")
        Screen.click("保存")
        SignIn.waitFor("the pre-control") { form.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        // 1202, tapped above, is house 2, and it now reads as held.
        assertEquals(6, status(2))
        SignIn.waitFor("the map again") { select.isFinishing }
        // Both finished screens are closed, so the next Launch.follow on home gets the screen that
        // the cancel action starts.
        Launch.close(form)
        Launch.close(select)

        // Cancelling offers only the houses under pre-control.
        val cancel = openPreControl(home, "取消预销控")
        SignIn.waitFor("the rooms") { Screen.texts().contains("1202") }
        // The cancel list offers 1002 but not 1101, which is on sale and not held.
        assertTrue(Screen.texts(cancel.window.decorView).contains("1002") && !Screen.texts(cancel.window.decorView).contains("1101"))
        Screen.click("1202")
        Screen.click("确定")
        SignIn.waitFor("the cancel") { cancel.isFinishing }
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast())
        // The cancel brings house 2 back to 1.
        assertEquals(1, status(2))
    }

    /**
     * The picker counts as shown when any root window holds a calendarView.
     */
    private fun datePickerShows() = Screen.roots().any { it.findViewById<View>(R.id.calendarView) != null }

    /** A turn of the phone with the end-date picker open: the picker, rebuilt without its callback, closes; the form stays. */
    @Test
    fun aTurnWithTheDatePickerOpenClosesItAndKeepsTheForm() {
        SignIn.asPhone("13800000003")
        val home = Launch.app() as FragmentActivity
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        val select = openPreControl(home, "设置预销控")
        SignIn.waitFor("the rooms") { Screen.texts().contains("1202") }
        Screen.click("1202")
        Screen.click("下一步")
        val form = Launch.follow(select) as EstatePreControlActivity
        Screen.click("请选择日期")
        SignIn.waitFor("the date picker") { datePickerShows() }
        Launch.recreate(form)
        SignIn.waitFor("the form") { Screen.texts().contains("预销控结束时间") }
        assertFalse(datePickerShows())
    }

    @Test
    fun aTurnWithTheChoiceOrThePartialAnswerOpenClosesItAndKeepsTheScreen() {
        SignIn.asPhone("13800000003")
        var home = Launch.app() as FragmentActivity
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        // Opens the same menu as openPreControl does, but stops at its 预销控 choice to rebuild with
        // that choice open.
        val windows = Screen.roots().size
        EstateTesting.fragment(home).estateVM.expend.value = true
        SignIn.waitFor("the operations menu") { Screen.roots().size > windows && Screen.texts().contains("房源分析") }
        Screen.click("预销控")
        assertTrue(Screen.texts().contains("设置预销控"))
        home = Launch.recreate(home) as FragmentActivity
        SignIn.waitFor("the map again") { Screen.texts().contains("1202") }
        assertTrue(!Screen.texts().contains("设置预销控") && !Screen.texts().contains("取消预销控"))
        // 房源 is chosen again on the rebuilt activity.
        Screen.click("房源")

        // The menu stays open across the turn. 1101 is held by someone else while the form is filled in: the answer names it.
        SignIn.waitFor("the operations menu") { Screen.texts().contains("房源分析") }
        Screen.click("预销控")
        Screen.click("设置预销控")
        val select = Launch.follow(home) as EstatePreControlSelectActivity
        SignIn.waitFor("the rooms") { Screen.texts().contains("1202") }
        Screen.click("1202")
        Screen.click("1101")
        Screen.click("下一步")
        val form = Launch.follow(select) as EstatePreControlActivity
        // A separate view model holds house 3 (1101) before the form is saved, so the form's save
        // finds it already taken.
        val other = PreControlEstateVM()
        other.selectEstateIdList.add(3L)
        other.remark.value = "他人预留"
        var held = false
        other.createPreControl({ held = true }, {})
        SignIn.waitFor("the other hold") { held }
        Typing.into("请输入备注", "老客户预留")
        Screen.click("保存")
        // The save still goes through for 1202 and only names 1101, which was taken in between.
        SignIn.waitFor("the partial answer") { Screen.texts().contains("以下房源不可预销控：1101") }
        Launch.recreate(form)
        // After the rebuild the form's own texts are back and the partial answer is gone.
        assertTrue(Screen.texts().containsAll(listOf("预销控结束时间", "未选择时间表示长期有效")))
        assertTrue(!Screen.texts().contains("以下房源不可预销控：1101"))

        val release = PreControlEstateVM()
        // Releases both houses held in this test, and house 2 reads 1 again.
        release.selectEstateIdList.addAll(listOf(2L, 3L))
        var released = false
        release.cancelPreControl({ released = true }, {})
        SignIn.waitFor("the release") { released }
        assertEquals(1, status(2))
    }

    @Test
    fun aHouseNotOnSaleLeavesAPartialPreControl() {
        SignIn.asPhone("13800000003")
        val vm = PreControlEstateVM()
        // House 5 is the one that the answer names as 1001 and that keeps its status 3.
        vm.selectEstateIdList.addAll(listOf(3L, 5L))
        vm.remark.value = "部分"
        var done = false
        var partial: String? = null
        vm.createPreControl({ done = true }, { partial = it })
        // Waits for either callback, because the outcome decides which one runs.
        SignIn.waitFor("the answer") { done || partial != null }
        assertEquals("以下房源不可预销控：1001", partial)
        assertEquals(6, status(3))
        assertEquals(3, status(5))

        // cancelling the same two releases the one held, and names the other
        var answer: String? = null
        // A full success sets an empty answer, so null can only mean that no callback has run yet.
        vm.cancelPreControl({ answer = "" }, { answer = it })
        SignIn.waitFor("the release") { answer != null }
        assertEquals("以下房源不在预销控中：1001", answer)
        assertEquals(1, status(3))
    }
}
