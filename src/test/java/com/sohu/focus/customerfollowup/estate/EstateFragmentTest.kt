/*
 * Drives the 房源 tab under Robolectric. EstateTesting finds the estate fragment in the home
 * activity and taps inside compose views by child index, so the tests can also read the fragment's
 * estateVM directly. The filter's effect is checked in the view model's structure list. The list's
 * search is checked by the count text it shows. Rebuilds with the filter, sort or building-switch
 * sheet open check that the sheet closes and the houses return.
 */
package com.sohu.focus.customerfollowup.estate

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.testing.Typing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 房源 tab: the sales-control map of a building, its filter, the list of houses and its search. */
@RunWith(RobolectricTestRunner::class)
class EstateFragmentTest {

    @Test
    fun aConsultantBrowsesTheMapFiltersItAndSearchesTheList() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as FragmentActivity
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        // The building, both units and the status legend are all on the map.
        assertTrue(Screen.texts().containsAll(listOf("一期-3号楼", "1单元", "2单元", "待售", "预销控")))
        assertTrue(Screen.texts().containsAll(listOf("12层", "1201", "1101", "1002")))
        val fragment = EstateTesting.fragment(home)

        // The filter goes to the stand-in, which marks the houses that don't match.
        Screen.click(fragment.requireView(), "筛选") // the estate's, not the client tab's beside it
        Screen.click("房源状态") // the sheet's last section, below the fold of a small screen
        Screen.click("待售")
        Screen.click("确定")
        SignIn.waitFor("the filtered map") {
            // Flattens every structure's house list and leaves out entries whose id is 0 or below.
            // Each remaining house must be selected exactly when its id is 2 or 3. For example,
            // house 5 marked selected, or house 2 unmarked, keeps the wait going.
            fragment.estateVM.structureList.value.orEmpty().flatMap { it.realEstateStructureList.orEmpty() }
                .filter { it.id > 0 }.all { it.selected == (it.id == 2L || it.id == 3L) }
        }
        // Applying the sheet also raises the view model's hasFilters flag.
        assertTrue(fragment.estateVM.hasFilters.value == true)

        // The list shows every house of the project; its search asks the stand-in again.
        EstateTesting.tapIn(fragment.binding.switchCompose, 0)
        assertEquals(EstateShowType.VERTICAL, fragment.estateVM.currentShowType.value)
        SignIn.waitFor("the list") { Screen.texts().contains("共11套") }
        // The search field is located by its text as shown, leading space included.
        Typing.into(" 输入房源名称", "1202")
        // The search is triggered as the keyboard's search key would trigger it, through
        // onEditorAction with IME_ACTION_SEARCH.
        EstateTesting.shown(EditText::class.java).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The count falls from 11 to 1 once only 1202 matches.
        SignIn.waitFor("the search") { Screen.texts().contains("共1套") }
        Screen.texts() // lays the list out: the test device draws nothing
        assertTrue(Screen.texts().any { it.contains("一期-3号楼-1单元-1202") })
    }

    @Test
    fun aTurnWithTheFilterOrTheSortOpenClosesItAndKeepsTheHouses() {
        SignIn.asPhone("13800000004")
        var home = Launch.app() as FragmentActivity
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        Screen.click(EstateTesting.fragment(home).requireView(), "筛选")
        assertTrue(Screen.texts().contains("房源状态"))
        // Each rebuild returns a new activity, so home is replaced before the fragment is looked
        // up again.
        home = Launch.recreate(home) as FragmentActivity
        SignIn.waitFor("the map again") { Screen.texts().contains("1202") }
        assertFalse(Screen.texts().contains("房源状态"))

        val fragment = EstateTesting.fragment(home)
        EstateTesting.tapIn(fragment.binding.switchCompose, 0)
        SignIn.waitFor("the list") { Screen.texts().contains("共11套") }
        EstateTesting.tapIn(fragment.binding.listContent, 1) // the sort icon beside 筛选
        assertTrue(Screen.texts().contains("总价从低到高"))
        // The sort popup is open during this rebuild, and the wait below checks that it doesn't
        // survive.
        home = Launch.recreate(home) as FragmentActivity
        SignIn.waitFor("the houses again") { Screen.texts().contains("1202") }
        assertFalse(Screen.texts().contains("总价从低到高"))
    }

    @Test
    fun anotherBuildingIsChosenInTheSwitchSheet() {
        SignIn.asPhone("13800000004")
        val home = Launch.app() as FragmentActivity
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        Screen.click("切换")
        Screen.click("5号楼")
        SignIn.waitFor("the other building") { Screen.texts().contains("601") }
        assertTrue(Screen.texts().contains("一期-5号楼"))
        // The chosen building's id is also kept in the view model.
        assertEquals(12L, EstateTesting.fragment(home).estateVM.building.value?.id)
    }

    @Test
    fun aTurnWithTheSwitchSheetOpenClosesItAndKeepsTheMap() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        Screen.click("房源")
        SignIn.waitFor("the sales-control map") { Screen.texts().contains("1202") }
        Screen.click("切换")
        SignIn.waitFor("the switch sheet") { Screen.texts().contains("切换楼栋") }
        Launch.recreate(home)
        // The 房源 tab is chosen again on the rebuilt activity before its texts are read.
        Screen.click("房源")
        SignIn.waitFor("the sales-control map again") { Screen.texts().contains("1202") }
        assertFalse(Screen.texts().toString(), Screen.texts().contains("切换楼栋"))
    }
}
