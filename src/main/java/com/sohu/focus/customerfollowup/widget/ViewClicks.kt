package com.sohu.focus.customerfollowup.widget

import android.app.Activity
import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/** Repeated taps closer together than this (ms) count as one tap. */
const val FAST_CLICK_INTERVAL = 500L

/**
 * Lets a tap through only when [interval] ms have passed since the last one it let through.
 */
class ClickThrottle(private val interval: Long = FAST_CLICK_INTERVAL) {
    private var last = 0L
    /**
     * Without this flag the first tap would be dropped whenever elapsedRealtime is still below
     * interval, for example 300 ms after boot.
     */
    private var passed = false

    fun pass(now: Long = SystemClock.elapsedRealtime()): Boolean {
        if (passed && now - last < interval) return false
        passed = true
        last = now
        return true
    }
}

/** Sets a click listener that ignores repeats within [time] ms. */
fun <T : View> T.clickWithTrigger(time: Long = FAST_CLICK_INTERVAL, block: (T) -> Unit) {
    // Each call makes its own throttle, so setting a new listener resets the timing.
    val throttle = ClickThrottle(time)
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        if (throttle.pass()) block(it as T)
    }
}

/** Click listener whose [onLazyClick] runs only for taps at least [FAST_CLICK_INTERVAL] apart. */
interface OnLazyClickListener : View.OnClickListener {

    fun onLazyClick(v: View)

    override fun onClick(v: View) {
        // Throttles are kept per view, so one listener shared by several views times each view
        // separately. Weak keys let collected views drop out.
        if (lazyClickThrottles.getOrPut(v) { ClickThrottle() }.pass()) onLazyClick(v)
    }
}

private val lazyClickThrottles = WeakHashMap<View, ClickThrottle>()

/** Finishes the activity after [delay] ms, so a toast shown just before stays readable. */
fun Activity.finishDelay(delay: Long = FAST_CLICK_INTERVAL) {
    // Posting on the decor view ties the call to the window, and it runs on the main thread.
    window.decorView.postDelayed({ finish() }, delay)
}

/** The view's parent, or the view itself when it has none. */
fun View.getParentView(): View = parent as? View ?: this
