package com.sohu.focus.customerfollowup

import android.app.Activity
import com.sohu.focus.customerfollowup.main.MainActivity
import com.sohu.focus.customerfollowup.testing.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStub
import java.io.File

/**
 * The README's start command (not part of the test run): starts the app in its host, Robolectric, as the
 * launcher does, against the backend stand-in. It creates App, launches MainActivity, follows each Activity
 * that one starts, and writes a picture of the screen shown and its visible texts to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        BackendStub.start()
        try {
            // setup() takes the activity through create, start, resume and visible, as a launch
            // does.
            var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            while (true) {
                // nextStartedActivity hands out each started intent once. The loop ends at the
                // first activity that starts nothing.
                val next = shadowOf(activity).nextStartedActivity ?: break
                // Passing the intent keeps its extras for the activity it starts.
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
            val dir = File("target/start").absoluteFile
            Screen.png(File(dir, "screen.png"))
            File(dir, "screen.txt").writeText(activity.javaClass.name + "\n" + Screen.texts().joinToString("\n") + "\n")
            println("The screen shown: ${File(dir, "screen.png")} and its texts: ${File(dir, "screen.txt")}")
        } finally {
            BackendStub.stop()
        }
    }
}
