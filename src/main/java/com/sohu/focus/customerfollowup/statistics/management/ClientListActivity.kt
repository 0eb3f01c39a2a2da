/*
 * Shows a two-page screen for a set of clients: page 0 is a ManageClientFragment, page 1 a
 * DimensionAnalysisFragment, switched by tapping two title views or by swiping the ViewPager2.
 * Callers build the launch Intent with start(); its extras are read lazily into fields, shown in a
 * header, and copied into each page's argument Bundle by ContentAdapter. A title click animates
 * the underline view's translationX, restyles both titles and sets the pager page. A swipe calls
 * performClick on the matching title, so both paths run the same click code, and translatePos
 * stops a repeated click from animating again.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.ActivityClientListBinding
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionAnalysisFragment
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.StringUtils

class ClientListActivity : AppCompatActivity() {

    /**
     * Where the underline last came to rest: 0f under the client title, or the statistics target
     * offset. It is written only in onAnimationEnd, so during the 200 ms animation a click still
     * sees the old value.
     */
    var translatePos = 0f

    private val binding by lazy {
        ActivityClientListBinding.inflate(layoutInflater)
    }

    /**
     * Falls back to -1 when the extra is missing; this value is used as the key into
     * AppConstant.jumpTypeMap for the header label.
     */
    private val jumpType by lazy {
        intent.getIntExtra(JUMP_TYPE_KEY, -1)
    }

    /**
     * An absent extra becomes an empty string, which is both shown in the header and passed on to
     * both pages.
     */
    private val timeCycle by lazy {
        intent.getStringExtra(TIME_CYCLE_KEY) ?: ""
    }

    private val globalType by lazy {
        intent.getIntExtra(GLOBAL_TYPE_KEY, 0)
    }

    /**
     * Nullable, with no default; passed on to the fragments as is, including null.
     */
    private val globalIds by lazy {
        intent.getStringExtra(GLOBAL_LIST_KEY)
    }

    private val globalNames by lazy {
        intent.getStringExtra(GLOBAL_NAME_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            // Returns RESULT_OK, the same result as the system back path in onBackPressed.
            setResult(Activity.RESULT_OK)
            finish()
        }
        initTab()

        binding.tvHeaderClientVisitorLabel.text = "${AppConstant.jumpTypeMap[jumpType]}: "
        val total = intent.getIntExtra(TOTAL_KEY, 0)
        binding.tvHeaderClientNumber.text = total.toString()

        // When the parsed cycle has exactly two equal entries, only that single value is shown
        // instead of the raw string; any other size or any differing pair shows timeCycle
        // unchanged.
        val displayedTimeCycle = if (StringUtils.handleTimeCycle(timeCycle).size == 2
            && StringUtils.handleTimeCycle(timeCycle).first() == StringUtils.handleTimeCycle(timeCycle).last()
        ) {
            "统计周期：${StringUtils.handleTimeCycle(timeCycle).first()}"
        } else {
            "统计周期：$timeCycle"
        }
        // Non-consultants always see the raw timeCycle plus the range names, so displayedTimeCycle
        // only matters for consultants.
        val compedTimeCycle = if (!AppData.roleIsConsultant) {
            "统计周期：$timeCycle ｜ 统计范围：$globalNames"
        } else {
            displayedTimeCycle
        }
        binding.tvHeaderTimeCycle.text = compedTimeCycle

        binding.viewpager.run {
            // With only two pages, a limit of 1 keeps the other page's fragment alive while one is
            // shown.
            offscreenPageLimit = 1
            adapter = ContentAdapter(supportFragmentManager, lifecycle)
        }

        // Routes swipes through the title click handlers, so the underline, title styles and
        // spacer follow the page; the handler's own setCurrentItem then targets the page already
        // shown. The spacer is visible only on page 1.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.clientTitle.performClick()
                        binding.spacer.visibility = View.GONE
                    }
                    1 -> {
                        binding.statisticsTitle.performClick()
                        binding.spacer.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun initTab() {
        binding.clientTitle.setOnClickListener {
            // The animation starts from this offset, not from translatePos; it uses the statistics
            // title's width, whereas the other handler uses the underline's width.
            val targetPos = binding.titleLayout.width - binding.statisticsTitle.width.toFloat()
            // Already at rest under the client title: no animation, no restyle and no page change
            // happen.
            if (this.translatePos == 0f) return@setOnClickListener
            val animator =
                ObjectAnimator.ofFloat(binding.underline, "translationX", targetPos, 0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                this@ClientListActivity.translatePos = 0f
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                        })
                        duration = 200
                    }
            animator.start()
            binding.clientTitle.setTextColor(resources.getColor(R.color.color_222222, null))
            binding.clientTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.statisticsTitle.setTextColor(resources.getColor(R.color.color_666666, null))
            binding.statisticsTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // No smooth scroll; onPageSelected(0) still fires when the page actually changes.
            binding.viewpager.setCurrentItem(0, false)
        }

        binding.statisticsTitle.setOnClickListener {
            // For example, a 400 px title row and a 100 px underline give a target of 300f, so the
            // underline slides from 0 to 300 and translatePos becomes 300f when the animation
            // ends.
            val targetPos = binding.titleLayout.width - binding.underline.width.toFloat()
            // This is an exact float comparison with the stored target, so a repeat tap after the
            // animation has finished is ignored.
            if (this.translatePos == targetPos) return@setOnClickListener
            val animator =
                ObjectAnimator.ofFloat(binding.underline, "translationX", 0f, targetPos)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                this@ClientListActivity.translatePos = targetPos
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }

                        })
                        duration = 200
                    }
            animator.start()
            binding.clientTitle.setTextColor(resources.getColor(R.color.color_666666, null))
            binding.clientTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.statisticsTitle.setTextColor(resources.getColor(R.color.color_222222, null))
            binding.statisticsTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.viewpager.setCurrentItem(1, false)
        }
    }

    /**
     * The result is set before super so it is attached when the activity finishes.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Switches to page 0 without animation; the page callback then runs the client title click to
     * move the underline back.
     */
    fun backClientFragment() {
        binding.viewpager.setCurrentItem(0, false)
    }

    /**
     * Builds a fresh fragment for each position, each with its own Bundle filled from the
     * activity's extras under the same keys.
     */
    inner class ContentAdapter(
        val fragmentManager: FragmentManager,
        val lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> ManageClientFragment.newInstance(
                    Bundle().apply {
                        putInt(JUMP_TYPE_KEY, jumpType)
                        putString(TIME_CYCLE_KEY, timeCycle)
                        putInt(
                            TOTAL_KEY,
                            this@ClientListActivity.intent.getIntExtra(TOTAL_KEY, 0)
                        )
                        putInt(GLOBAL_TYPE_KEY, globalType)
                        putString(GLOBAL_LIST_KEY, globalIds)
                        putBoolean(GLOBAL_SHOW_CUSTOMIZE, false)
                    }
                )
                1 -> {
                    DimensionAnalysisFragment.newInstance(
                        Bundle().apply {
                            putInt(JUMP_TYPE_KEY, jumpType)
                            putString(TIME_CYCLE_KEY, timeCycle)
                            putInt(TOTAL_KEY, intent.getIntExtra(TOTAL_KEY, 0))
                            putInt(GLOBAL_TYPE_KEY, globalType)
                            putString(GLOBAL_LIST_KEY, globalIds)
                        }
                    )
                }
                else -> {
                    ManageClientFragment.newInstance(
                        Bundle().apply {
                            putInt(JUMP_TYPE_KEY, jumpType)
                            putString(TIME_CYCLE_KEY, timeCycle)
                            putInt(
                                TOTAL_KEY,
                                this@ClientListActivity.intent.getIntExtra(TOTAL_KEY, 0)
                            )
                            putInt(GLOBAL_TYPE_KEY, globalType)
                            putString(GLOBAL_LIST_KEY, globalIds)
                            putBoolean(GLOBAL_SHOW_CUSTOMIZE, false)
                        }
                    )
                }
            }
        }

        /**
         * Fixed at two pages, matching positions 0 and 1 in createFragment and onPageSelected.
         */
        override fun getItemCount(): Int = 2

    }


    /**
     * These keys name the Intent extras written by start() and, apart from GLOBAL_NAME_KEY, the
     * fragment Bundle arguments too.
     */
    companion object {
        const val JUMP_TYPE_KEY = "jumpType"
        const val TIME_CYCLE_KEY = "timeCycle"
        const val GLOBAL_TYPE_KEY = "globalType"
        const val TOTAL_KEY = "total"
        const val GLOBAL_SHOW_CUSTOMIZE = "globalShowCustomize"
        const val GLOBAL_LIST_KEY = "globalList"
        const val GLOBAL_NAME_KEY = "globalNames"

        /**
         * Only builds the Intent, so the caller must still launch it. Because globalType has a
         * default but sits before required parameters, positional callers must still pass it.
         */
        fun start(
            context: Context,
            jumpType: Int,
            timeCycle: String,
            total: Int,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String
        ): Intent =
            Intent(context, ClientListActivity::class.java).apply {
                putExtra(JUMP_TYPE_KEY, jumpType)
                putExtra(TIME_CYCLE_KEY, timeCycle)
                putExtra(TOTAL_KEY, total)
                putExtra(GLOBAL_TYPE_KEY, globalType)
                putExtra(GLOBAL_LIST_KEY, globalIds)
                putExtra(GLOBAL_NAME_KEY, globalNames)
            }
    }

}
