/*
 * Hosts StatisticsFragment under a title bar reading 业绩统计 (performance statistics), and the bar's
 * back button finishes the activity; start opens it from any Context.
 */
package com.sohu.focus.customerfollowup.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityPerformanceStatisticsBinding
import com.sohu.focus.customerfollowup.statistics.management.StatisticsFragment

class PerformanceStatisticsActivity : StatusBarActivity(){
    private lateinit var binding: ActivityPerformanceStatisticsBinding
    companion object {
        fun start(context: Context){
            val intent = Intent(context, PerformanceStatisticsActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPerformanceStatisticsBinding.inflate(layoutInflater)
        // The grey background is set on the container the fragment goes into, so it shows wherever
        // the fragment's content is transparent.
        binding.mainContainer.setBackgroundColor(getColor(R.color.color_F5F7FA))
        setContentView(binding.root)
        supportFragmentManager.beginTransaction().apply {
            // Passing the class lets the fragment manager create the fragment itself with no
            // arguments, and replace removes anything already in main_container.
            replace(R.id.main_container, StatisticsFragment::class.java, null) //add fragment class name and bundle
            commit()
        }
        initView()

    }

    /**
     * Must run after inflate, since it reaches into binding.
     */
    private fun initView() {
        binding.titleBar.tvTitle.text = "业绩统计"
        binding.titleBar.btnBack.setOnClickListener {
            finish()
        }
    }
}
