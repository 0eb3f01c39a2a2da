/*
 * Builds a five-tab home screen by handing BaseHomeActivity a fixed list of pages plus matching
 * tab icons and titles. The five lists are kept in the same order and length, so index 0 of each
 * (statistics) through index 4 (profile) go together; changing one list means changing the others.
 * Tab selection callbacks do nothing here.
 */
package com.sohu.focus.customerfollowup.guest

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.main.BaseHomeActivity
import com.sohu.focus.customerfollowup.me.MeFragment

class GuestActivity : BaseHomeActivity() {

    /**
     * Created once when the activity object is built, so each getFragments call returns these same
     * instances; the two image pages differ only by the drawable passed in.
     */
    private val fragmentList = listOf<BaseFragment>(
        StatisticsFragment(),
        GuestClientFragment(),
        ImageContainerFragment(R.drawable.image_worktop),
        ImageContainerFragment(R.drawable.image_estate),
        MeFragment(),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getUnselectedImages() = listOf(
        R.drawable.tab_analysis_unselected,
        R.drawable.tab_customer_unselected,
        R.drawable.tab_work_unselected,
        R.drawable.tab_estate_unselected,
        R.drawable.tab_me_unselected
    )

    override fun getSelectedImages(): List<Int> {
        return listOf(
            R.drawable.tab_analysis_selected,
            R.drawable.tab_customer_selected,
            R.drawable.tab_work_selected,
            R.drawable.tab_estate_selected,
            R.drawable.tab_me_selected
        )
    }

    override fun getTabTitles(): List<String> {
        return listOf("统计", "客户", "工作台", "房源", "我的")
    }

    override fun getFragments(): List<Fragment> = fragmentList

    /**
     * Derived from the fragment list, giving 5, so the count cannot drift from the pages.
     */
    override fun getPagerItemCount(): Int = fragmentList.size

    /**
     * All three tab callbacks are left empty, so switching tabs runs no extra work in this
     * activity.
     */
    override fun onTabSelected(position: Int) {
    }

    override fun onTabReselected(position: Int) {
    }

    override fun onTabUnSelected(position: Int) {
    }

    /**
     * Runs the default back handling, then asks to finish with the exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAfterTransition()
    }
}
