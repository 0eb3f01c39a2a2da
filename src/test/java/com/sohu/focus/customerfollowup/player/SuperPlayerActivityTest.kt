/*
 * Starts SuperPlayerActivity from a signed-in app with a video URL and reads its private
 * mVodPlayer. The player must play that URL and stop once the activity is closed. A second test
 * checks that the picture preview starts its activity.
 */
package com.sohu.focus.customerfollowup.player

import com.sohu.focus.customerfollowup.picture.PicturePreviewActivity
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.SignIn
import com.tencent.rtmp.TXVodPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video player a chat's video opens, and the picture preview. */
@RunWith(RobolectricTestRunner::class)
class SuperPlayerActivityTest {

    @Test
    fun theVideoPlaysFromItsUrlUntilThePageCloses() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        val url = "https://sc-data.apphost.example/videos/sample.mp4"
        SuperPlayerActivity.startActivity(home, url)
        val player = Launch.follow(home) as SuperPlayerActivity
        // mVodPlayer is private, so the test reaches it by reflection with isAccessible; renaming
        // the field breaks this line.
        val vod = SuperPlayerActivity::class.java.getDeclaredField("mVodPlayer")
            .apply { isAccessible = true }.get(player) as TXVodPlayer
        assertEquals(url, vod.playUrl)
        assertTrue(vod.isPlaying)
        Launch.close(player)
        assertFalse(vod.isPlaying)
    }

    @Test
    fun thePicturePreviewOpens() {
        SignIn.asPhone("13800000004")
        val home = Launch.app()
        // The result is discarded and the next line reads home's started activities, so newIntent
        // starts the preview itself.
        PicturePreviewActivity.newIntent(home, 0, arrayListOf("https://sc-data.apphost.example/images/1.png"))
        assertEquals(PicturePreviewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
