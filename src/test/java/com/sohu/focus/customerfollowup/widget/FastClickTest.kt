/*
 * Checks clickWithTrigger and OnLazyClickListener against FAST_CLICK_INTERVAL by moving
 * Robolectric's SystemClock by hand, so every gap is exact. A tap counts once at least the
 * interval has passed since the last counted tap. Dropped taps do not restart the window.
 */
package com.sohu.focus.customerfollowup.widget

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Taps closer together than the fast-click interval count once; later ones count again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FastClickTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun clickWithTriggerIgnoresRepeatsWithinItsInterval() {
        val view = View(context)
        var clicks = 0
        view.clickWithTrigger { clicks++ }
        view.performClick()
        view.performClick()
        // The third tap comes at interval - 1 ms, still inside the window, so it is dropped. One
        // more millisecond reaches exactly the interval, and the fourth tap counts. Had the
        // dropped tap restarted the window, the fourth would have been only 1 ms after it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(FAST_CLICK_INTERVAL - 1))
        view.performClick()
        assertEquals(1, clicks)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun clickWithTriggerOfZeroLetsEveryTapThrough() {
        val view = View(context)
        var clicks = 0
        // With a zero interval, every tap passes even though the clock never moves.
        view.clickWithTrigger(0L) { clicks++ }
        repeat(3) { view.performClick() }
        assertEquals(3, clicks)
    }

    @Test
    fun lazyClickListenerCountsEachViewOnItsOwn() {
        val first = View(context)
        val second = View(context)
        val clicked = mutableListOf<View>()
        val listener = object : OnLazyClickListener {
            override fun onLazyClick(v: View) {
                clicked += v
            }
        }
        first.setOnClickListener(listener)
        // One listener is shared by both views. The second view's first tap still counts right
        // after the first view's taps, so the last tap time is kept per view.
        second.setOnClickListener(listener)
        first.performClick()
        first.performClick()
        second.performClick()
        assertEquals(listOf(first, second), clicked)
        // Moving the clock by exactly the interval lets the first view count again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(FAST_CLICK_INTERVAL))
        first.performClick()
        assertEquals(listOf(first, second, first), clicked)
    }
}
