/*
 * Hosts the indicator analysis screen. It inflates the layout with a light background on the
 * container, sets the title text, and makes the back button finish the activity. It then places an
 * IndicatorAnalysisFragment into that container.
 */
package com.sohu.focus.customerfollowup.indicator

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityIndicatorBinding

class IndicatorActivity : StatusBarActivity() {

    private lateinit var binding: ActivityIndicatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIndicatorBinding.inflate(layoutInflater).apply {
            this.container.setBackgroundColor(getColor(R.color.color_F5F7FA))
        }
        setContentView(binding.root)

        binding.title.tvTitle.text = "指标分析"
        binding.title.btnBack.setOnClickListener { finish() }
        val fragment = IndicatorAnalysisFragment()
        // replace swaps out whatever fragment is already in the container instead of stacking
        // another. The transaction adds no back stack entry, so pressing back leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    companion object {
        /**
         * Launches this screen with an explicit intent that carries no extras.
         */
        fun start(context : Context){
            context.startActivity(Intent(context,IndicatorActivity::class.java))
        }
    }
}
