package com.sohu.focus.customerfollowup.statistics.management

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.databinding.FragmentStatisticsTabBinding
import com.sohu.focus.customerfollowup.indicator.IndicatorAnalysisFragment
import com.sohu.focus.customerfollowup.message.MessageListActivity
import com.sohu.focus.customerfollowup.message.MessageViewModel
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433

/**
 * The managers' 统计 tab: two titled pages, the management statistics (StatisticsFragment) and the
 * indicator analysis (IndicatorAnalysisFragment), switched by their titles with the underline
 * following; the message entry with its unread count sits in the title bar.
 */
class StatisticsTabFragment : Fragment(), IRefresh {

    private val binding by lazy { FragmentStatisticsTabBinding.inflate(layoutInflater) }

    private val messageViewModel: MessageViewModel by viewModels()

    private val pages: List<Fragment> = listOf(
        StatisticsFragment(object : OnRefreshListener {
            override fun onRefresh() {
                messageViewModel.getMessageList()
            }
        }),
        IndicatorAnalysisFragment()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.offscreenPageLimit = pages.size
        binding.viewpager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = pages.size

            override fun createFragment(position: Int): Fragment = pages[position]
        }
        val titles = listOf(binding.clientTitle, binding.statisticsTitle)
        titles.forEachIndexed { index, title ->
            title.setOnClickListener { binding.viewpager.setCurrentItem(index, false) }
        }
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                titles.forEachIndexed { index, title -> styleTitle(title, index == position) }
                binding.underline.animate()
                    .translationX(titles[position].x - titles[0].x)
                    .setDuration(200)
                    .start()
            }
        })

        val openMessages = View.OnClickListener { MessageListActivity.start(requireContext(), "ManagerActivity") }
        binding.ivMessage.setOnClickListener(openMessages)
        binding.messageCountLayout.setOnClickListener(openMessages)
        binding.messageCountLayout.setContent {
            val unread = messageViewModel.messageList.observeAsState().value?.sumOf { it.unreadMessageCount ?: 0 } ?: 0
            if (unread > 0) {
                Box(
                    modifier = Modifier
                        .background(color_EE4433, RoundedCornerShape(50))
                        .defaultMinSize(15.dp, 15.dp)
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = if (unread > 99) "99+" else unread.toString(), color = Color.White, fontSize = 9.sp)
                }
            }
        }
    }

    private fun styleTitle(title: TextView, selected: Boolean) {
        title.setTextColor(resources.getColor(if (selected) R.color.color_222222 else R.color.color_666666, null))
        title.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    /** The unread count follows messages read elsewhere. */
    override fun onResume() {
        super.onResume()
        messageViewModel.getMessageList()
    }

    override fun onSelected() {
        currentPage()?.onSelected()
    }

    override fun onDoubleClickRefresh() {
        currentPage()?.onDoubleClickRefresh()
        messageViewModel.getMessageList()
    }

    private fun currentPage(): IRefresh? =
        if (isAdded) pages.getOrNull(binding.viewpager.currentItem)?.takeIf { it.isAdded } as? IRefresh else null
}
