/*
 * Shows a two-tab header over a ViewPager2 that holds two image pages. The tab title listeners are
 * the single path that restyles the titles, slides the underline and switches the page. Swiping is
 * disabled, and a page-selected callback turns page changes back into title clicks. Both listeners
 * share a local underline offset, so initTab must run before the adapter and callback are
 * attached.
 */
package com.sohu.focus.customerfollowup.guest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.databinding.FragmentStatisticsTabBinding

class StatisticsFragment : BaseFragment() {

    /**
     * Fixed at two pages: position 0 shows image_statistics and position 1 shows image_indicator,
     * and any other position falls back to the statistics image.
     */
    inner class ContentAdapter(
        fragmentManager: FragmentManager, val lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> ImageContainerFragment(R.drawable.image_indicator)
                0 -> ImageContainerFragment(R.drawable.image_statistics)
                else -> ImageContainerFragment(R.drawable.image_statistics)
            }
        }
    }

    /**
     * Inflated from the fragment's layoutInflater on first access, then reused for the fragment
     * instance's lifetime.
     */
    val binding by lazy {
        FragmentStatisticsTabBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTab()
        // With input disabled, the page changes only through setCurrentItem in the title
        // listeners.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.offscreenPageLimit = 1
        // childFragmentManager and this fragment's lifecycle make the page fragments children of
        // this fragment.
        binding.viewpager.adapter = ContentAdapter(childFragmentManager, lifecycle)
        binding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Routes a selection to the matching title's click handler, which returns early when
            // the underline is already there. This keeps styling in one place.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.clientTitle.performClick()
                    1 -> binding.statisticsTitle.performClick()
                }
            }
        })
    }

    private fun initTab() {
        //上一个操作位移坐标，默认0
        var translateLocation = 0f
        binding.clientTitle.setOnClickListener {
            // Distance between the titles' current x positions: with client x 40 and statistics x
            // 240 this gives 200, and the underline animates from 200 back to 0.
            val translateFloat = binding.statisticsTitle.x - binding.clientTitle.x
            // Already on the client tab, so the restyle and the page change are skipped as well.
            if (translateLocation == 0f) return@setOnClickListener
            // Always starts from the full offset rather than the underline's current translationX.
            ObjectAnimator.ofFloat(binding.underline, "translationX", translateFloat, 0f).apply {
                addListener(object :Animator.AnimatorListener{
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        translateLocation = 0f
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                duration = 200
                start()
            }
            // The selected title is drawn in color_222222 and bold, and the other in color_666666
            // and normal.
            binding.clientTitle.setTextColor(resources.getColor(R.color.color_222222, null))
            binding.clientTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.statisticsTitle.setTextColor(resources.getColor(R.color.color_666666, null))
            binding.statisticsTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // false jumps straight to the page with no scroll animation.
            binding.viewpager.setCurrentItem(0, false)
        }
        binding.statisticsTitle.setOnClickListener {
            var translateFloat = (binding.statisticsTitle.x - binding.clientTitle.x)
            // Compares against the offset stored at the last animation end; if the titles have
            // moved since then, the distance differs and the animation runs again.
            if (translateLocation == translateFloat) return@setOnClickListener
            ObjectAnimator.ofFloat(binding.underline, "translationX", 0f, translateFloat).apply {
                addListener(object :Animator.AnimatorListener{
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        // Stores the distance captured when the click happened, which the client
                        // listener later treats as "not at 0".
                        translateLocation = translateFloat
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                duration = 200
                start()
            }
            binding.clientTitle.setTextColor(resources.getColor(R.color.color_666666, null))
            binding.clientTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.statisticsTitle.setTextColor(resources.getColor(R.color.color_222222, null))
            binding.statisticsTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.viewpager.setCurrentItem(1, false)
        }
    }

}
