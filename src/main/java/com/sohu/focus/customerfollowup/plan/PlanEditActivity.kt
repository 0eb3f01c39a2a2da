/*
 * Shows the plan-book editing screen by inflating activity_plan_edit in onCreate, after the base
 * activity's own onCreate has run.
 */
package com.sohu.focus.customerfollowup.plan

import android.os.Bundle

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity

/**
 * 规划书编辑页
 */
class PlanEditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_edit)
    }
}
