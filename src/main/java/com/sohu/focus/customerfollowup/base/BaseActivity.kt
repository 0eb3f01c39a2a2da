package com.sohu.focus.customerfollowup.base

import androidx.appcompat.app.AppCompatActivity
import com.sohu.focus.customerfollowup.api.StatisticsApi

/**
 * Activities whose showing and hiding are reported as page events, under the class's simple name.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        // Sent after super on every resume and pause, so a page that returns from the background
        // counts again.
        StatisticsApi.getInstance().postPageAppearEvent(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        StatisticsApi.getInstance().postPageDisappearEvent(javaClass.simpleName)
    }
}
