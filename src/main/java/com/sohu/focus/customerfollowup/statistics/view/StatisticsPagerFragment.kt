/*
 * Builds a statistics screen of four pager pages under a tab strip, a header background image and
 * a pull-to-refresh container. The pager is a ViewPager2 fed by a RecyclerView adapter that gives
 * position 0 a client holder, position 3 a house holder and positions 1 and 2 Compose pages. The
 * client and house holders report scroll progress, which fades the header and is stored so that
 * switching tabs can restore it. Selecting a tab sets currentPage, restyles the tabs and header,
 * and, except on the first selection after the view is created, calls onDoubleClickRefresh to
 * refresh the view model behind that page. Pull-to-refresh calls the same method, and debug builds
 * add buttons that step the pager.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.databinding.FragmentPagerBinding
import com.sohu.focus.customerfollowup.databinding.LayoutChannelBinding
import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding
import com.sohu.focus.customerfollowup.statistics.view.ui.ChannelPage
import com.sohu.focus.customerfollowup.statistics.view.ui.ConsultantPage
import com.sohu.focus.customerfollowup.statistics.viewholder.ClientViewHolder
import com.sohu.focus.customerfollowup.statistics.viewholder.HouseViewHolder
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.sp2px

/**
 * Implements IRefresh, so a caller can call onDoubleClickRefresh to reload whichever page is
 * showing.
 */
class StatisticsPagerFragment : BaseFragment(), IRefresh {

    /**
     * True until the first onTabSelected of each view, which fires when the mediator attaches.
     * That first selection only styles the tab and does not trigger a refresh.
     */
    private var isEnter = true

    /**
     * Holds the ComposeView used at positions 1 and 2, whose content is set only in
     * onBindViewHolder.
     */
    inner class ComposeViewHolder(val composeView: ComposeView) :
        RecyclerView.ViewHolder(composeView)

    /**
     * Inflated anew in each onCreateView, so each view gets its own tab listener and mediator.
     */
    lateinit var binding: FragmentPagerBinding

    /**
     * Index of the selected tab, 0 to 3 in normal use. The tab listener and the debug buttons
     * write it, and onDoubleClickRefresh reads it to pick what to reload.
     */
    var currentPage = 0

    /**
     * These view models are scoped to the fragment through viewModels(), so they outlive the view
     * and its binding when the view is recreated.
     */
    val clientAnalysisVM: ClientAnalysisVM by viewModels()
    val statisticsVM: StatisticsVM by viewModels()
    val houseSourceVM: HouseSourceVM by viewModels()
    /**
     * Last scroll progress reported by page 0 and page 3, kept so the header fade can be reapplied
     * when the user returns to that tab.
     */
    private var clientProgress = 0f
    private var houseProgress = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tab titles in pager order. Their count, four, is the adapter's item count.
        val tabs = mutableListOf("客户", "顾问", "渠道", "房源")
        binding = FragmentPagerBinding.inflate(inflater, container, false)
        // Reset for each new view, because attach() below selects the current tab on the fresh
        // TabLayout and that selection must not trigger a refresh.
        isEnter = true
        // Only the client view model gets its loading observer here. The other two are added from
        // the tab listener when a page other than 0 is selected.
        clientAnalysisVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
        binding.viewPager.adapter = ViewPagerAdapter(tabs)
        // With four pages and a limit of 4, every page stays built, so the callbacks and Compose
        // content set at bind time stay alive across tab switches.
        binding.viewPager.offscreenPageLimit = 4

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentPage = tab.position
                (tab.customView as TextView).run {
                    setTextColor(ContextCompat.getColor(context, R.color.color_222222))
                    setFontWeight(FontWeight.Bold)
                }
                if (!isEnter) {
                    // Example: tapping the third tab sets currentPage to 2 and calls
                    // refreshChannels.
                    onDoubleClickRefresh()
                }
                if (currentPage == 0) {
                    binding.background.setImageResource(R.drawable.icon_manager_home_bg)
                } else {
                    binding.background.setImageResource(R.drawable.bg_manager_statistics)
                }
                // Pages 0 and 3 fade the header according to their scroll progress
                if (currentPage == 0 || currentPage == 3) {
                    // Example: if clientProgress is 0.25 on page 0, the background alpha becomes
                    // 0.75 and the title bar turns white at alpha 0.25.
                    binding.background.alpha = 1 - if (currentPage == 0) clientProgress else houseProgress
                    binding.tabTitle.setBackgroundColor(Color(1f, 1f, 1f, if (currentPage == 0) clientProgress else houseProgress).toArgb())
                } else {
                    binding.tabTitle.setBackgroundColor(Color.Transparent.toArgb())
                    binding.background.alpha = 1f
                }
                // Runs whenever a page other than 0 is selected, including the first selection.
                if (currentPage != 0) {
                    statisticsVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
                    houseSourceVM.addLoadingObserver(viewLifecycleOwner, childFragmentManager)
                }
                // From here on, each tab selection also reloads its page.
                isEnter = false
            }

            // Puts a tab back to the grey text and the default typeface.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).run {
                    setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    typeface = Typeface.DEFAULT
                }
            }

            // Reapplies the selected style only. A reselection never reloads the page.
            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).run {
                    setTextColor(ContextCompat.getColor(context, R.color.color_222222))
                    setFontWeight(FontWeight.Bold)
                }
            }
        })
        // With autoRefresh set to false, the tabs are not rebuilt when the adapter's data changes.
        // The lambda runs once per position and builds that tab's TextView.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false) { tab, position ->
            tab.customView = TextView(context).apply {
                includeFontPadding = false
                textSize = 16f
                setTextColor(
                    ContextCompat.getColor(context, R.color.color_666666)
                )
                text = tabs[position]
            }
            (tab.customView as TextView).layoutParams = LinearLayout.LayoutParams(
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Left and right margins of 10, converted through sp2px, space the tab labels
                    // apart.
                    setMargins(10.sp2px.toInt(), 0, 10.sp2px.toInt(), 0)
                }
            )
        }.attach()
        // The step buttons exist only when KernelApp.isDebug is true.
        if (KernelApp.isDebug) {
            binding.testChange.run {
                visibility = View.VISIBLE
                setContent {
                    Column(modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center) {
                        Row(Modifier.clickable {
                            // Setting currentItem selects the matching tab, so the listener above
                            // sets currentPage again and reloads that page.
                            currentPage = --currentPage
                            binding.viewPager.currentItem = currentPage
                        }
                            .weight(1f)
                            .background(Color.Red)
                            .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(text = "<<", style = LocalTextStyle.current.merge(
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            ))
                        }
                        Row(Modifier.clickable {
                            currentPage = ++currentPage
                            binding.viewPager.currentItem = currentPage
                        }.weight(1f)
                            .background(Color.Green)
                            .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(text = ">>", style = LocalTextStyle.current.merge(
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            ))
                        }
                    }
                }
            }
        }
        // A pull reloads only the visible page.
        binding.refresh.setOnRefreshListener {
            onDoubleClickRefresh()
            // Asks the refresh layout to finish after a delay of 500, without waiting for the
            // reload to end.
            binding.refresh.finishRefresh(500)
        }
        return binding.root
    }

    inner class ViewPagerAdapter(private val tabs: MutableList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType comes from getItemViewType: 0 for the client holder, 2 for the house holder
            // and anything else for a Compose holder.
            return when (viewType) {
                0 -> ClientViewHolder(
                    this@StatisticsPagerFragment,
                    LayoutChannelBinding.inflate(LayoutInflater.from(context)).apply {
                        root.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    })
                2 -> HouseViewHolder(
                    this@StatisticsPagerFragment,
                    LayoutHouseHolderBinding.inflate(LayoutInflater.from(context))
                        .apply {
                            root.layoutParams =
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                        }
                )
                else -> ComposeViewHolder(ComposeView(parent.context).apply {
                    // A Compose page fills the pager page, and its content is set later in
                    // onBindViewHolder.
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                })
            }
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Each cast relies on getItemViewType mapping the same position to the matching holder
         * type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (position) {
                // Each progress value p sets the background alpha to 1 - p and the title bar to
                // white with alpha p. It is also stored for use by the tab listener.
                0 -> {
                    (holder as ClientViewHolder).onScrollProgressChange {
                        binding.background.alpha = 1 - it
                        binding.tabTitle.setBackgroundColor(Color(1f, 1f, 1f, it).toArgb())
                        clientProgress = it
                    }
                }

                // The consultant and channel pages switch the pull-to-refresh off while their lists
                // are touched.
                1 -> (holder as ComposeViewHolder).composeView.setContent {
                    requireActivity().ConsultantPage(
                        { binding.refresh.setEnableRefresh(false) },
                        { binding.refresh.setEnableRefresh(true) }
                    )
                }

                2 -> (holder as ComposeViewHolder).composeView.setContent {
                    ChannelPage(
                        requireActivity(),
                        { binding.refresh.setEnableRefresh(false) },
                        { binding.refresh.setEnableRefresh(true) }
                    )
                }

                // Same fade as page 0, but stored in houseProgress.
                3 -> (holder as HouseViewHolder).onScrollProgressChange {
                    binding.background.alpha = 1 - it
                    binding.tabTitle.setBackgroundColor(Color(1f, 1f, 1f, it).toArgb())
                    houseProgress = it
                }
            }
        }

        /**
         * Example: position 3 returns 2 and gets a HouseViewHolder, while position 2 returns 1 and
         * gets a ComposeViewHolder that shows ChannelPage.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 0
                3 -> 2
                else -> 1
            }
        }
    }

    /**
     * Dispatches on currentPage to the view model call for that page. Any value outside 0 to 3
     * does nothing.
     */
    override fun onDoubleClickRefresh() {
        when (currentPage) {
            0 -> clientAnalysisVM.refresh()
            1 -> statisticsVM.refreshConsultant()
            2 -> statisticsVM.refreshChannels()
            // Posts the current counter plus one, so observers of doubleRefresh see a new value.
            // When the value is null, the ?. yields null and null is posted.
            3 -> houseSourceVM.doubleRefresh.postValue(houseSourceVM.doubleRefresh.value?.plus(1))
            else -> {

            }
        }
    }

    override fun onSelected() {

    }
}
