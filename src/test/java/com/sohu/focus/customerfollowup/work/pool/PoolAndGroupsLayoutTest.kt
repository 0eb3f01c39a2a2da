package com.sohu.focus.customerfollowup.work.pool

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.SearchClientActivity
import com.sohu.focus.customerfollowup.client.manager.group.ManagerClientGroupFragment
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.ClientPoolSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 29 and 31 on a phone's screen: the pool's search bar, mark tabs and sort, and the managers'
 * group tab's search bar, add-group and group-settings icons show (with a size, a word or an image)
 * and do what the code says when tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class PoolAndGroupsLayoutTest {

    /** [id] in [fragment]'s view or, without one, the topmost window holding it, as a person sees it: shown, sized, enabled. */
    private fun shown(id: Int, fragment: Fragment? = null): View {
        // Lets a frame pass first, so views that arrive with the list are laid out and sized
        // before the check.
        PoolScreen.framed()
        // Without a fragment, roots are searched from the last, the topmost window, so a dialog's
        // view wins over one with the same id beneath it.
        val view = fragment?.requireView()?.findViewById<View>(id) ?: Screen.roots().reversed().firstNotNullOf { it.findViewById<View>(id) }
        assertTrue("${view.resources.getResourceEntryName(id)} is hidden or 0 px", Screen.tappable(view))
        return view
    }

    private fun shown(view: View): View {
        PoolScreen.framed()
        assertTrue("the tab is hidden or 0 px", Screen.tappable(view))
        return view
    }

    /**
     * Loading shows as a DialogFragment among the fragment's children; the list has settled once
     * none is left.
     */
    private fun waitForTheLoadingDialog(fragment: Fragment) =
        SignIn.waitFor("the list") { fragment.childFragmentManager.fragments.none { it is DialogFragment } }

    @Test
    fun thePoolShowsItsSearchBarMarksAndSort() {
        SignIn.asPhone("13800000004")
        val pool = PoolScreen.openPool(Launch.app())
        SignIn.waitFor("the pool's clients") { PoolScreen.framed().contains("吴先生") }
        // single(): the pool screen holds exactly one ClientFragment, and a second one fails the
        // test here.
        val clients = pool.supportFragmentManager.fragments.filterIsInstance<ClientFragment>().single()
        waitForTheLoadingDialog(clients)

        assertEquals("输入客户姓名或者手机号", (shown(R.id.tvSearchLabel) as TextView).text.toString())
        Screen.tap(shown(R.id.bgSearch))
        val search = Launch.follow(pool)
        assertEquals(ClientPoolSearchActivity::class.java, search.javaClass)
        Launch.close(search)

        assertTrue(Screen.texts().containsAll(listOf("全部", "未标记", "需再跟进", "有效客户", "无效客户", "筛选")))
        listOf(R.id.llHeaderTotal, R.id.llHeaderNotMark, R.id.llHeaderNeedFollow, R.id.llHeaderActiveClient, R.id.llHeaderInvalidClient, R.id.llFilter)
            .forEach { shown(it) }
        // A mark tab shows the chosen tab's background and asks for that mark.
        PoolScreen.click("有效客户")
        // 有效客户 is mark 3, following the header's order of all, then marks 1 to 4.
        assertEquals(3, clients.clientVM.filterFactorsMap["marks"])
        // Waited on before the chosen tab's background is checked, since the tap starts a new
        // load.
        waitForTheLoadingDialog(clients)
        shown(R.id.ivBgHeaderActiveClient)

        // The sort icon opens the sort list; a choice closes it and is kept.
        Screen.tap(shown(R.id.ivFilterSort))
        assertTrue(Screen.texts().containsAll(listOf("默认排序", "下次跟进")))
        shown(R.id.llSort5)
        Screen.click("下次跟进")
        // A choice closes the sort list, so its first item is gone.
        assertFalse(Screen.texts().contains("默认排序"))
        // 下次跟进 is kept as sort 3.
        assertEquals(3, clients.clientVM.filterFactorsMap["sort"])
    }

    @Test
    fun theManagersGroupTabShowsItsSearchBarAndIcons() {
        SignIn.asPhone("13800000002")
        val home = Launch.app() as FragmentActivity
        // The bottom bar's 客户 tab (the statistics page shows the word too).
        Screen.tap(shown(home.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.view))
        assertEquals(1, home.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        SignIn.waitFor("the groups") { PoolScreen.framed().contains("无效客户") }
        val groups = home.supportFragmentManager.fragments.filterIsInstance<ManagerClientGroupFragment>().single()

        assertEquals("输入客户姓名或者手机号", (shown(R.id.tvSearchLabel, groups) as TextView).text.toString())
        val add = shown(R.id.add_group, groups) as ImageView
        val settings = shown(R.id.group_setting, groups) as ImageView
        assertNotNull(add.drawable)
        assertNotNull(settings.drawable)

        // The settings icon switches to editing: the bottom buttons come, the add icon goes; and back.
        Screen.tap(settings)
        assertTrue(PoolScreen.texts().contains("取消"))
        // isShown is false once the icon or any parent is hidden.
        assertFalse(add.isShown)
        // A second tap leaves editing, so the add icon shows again for the tap after it.
        Screen.tap(settings)
        Screen.tap(shown(R.id.add_group, groups))
        // A frame lets the options dialog be added before it is looked up by its tag.
        PoolScreen.framed()
        val options = groups.childFragmentManager.findFragmentByTag("ManagerGroupOptionsDialog") as DialogFragment
        // Dismissed so its window no longer sits over the search bar tapped next.
        options.dismiss()

        Screen.tap(shown(R.id.bgSearch, groups))
        // Only the started intent is checked; the search screen is not built.
        assertEquals(SearchClientActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
