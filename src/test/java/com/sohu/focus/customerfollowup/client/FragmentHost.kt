package com.sohu.focus.customerfollowup.client

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sohu.focus.customerfollowup.R
import org.robolectric.Robolectric

/** An activity in the app's theme that holds one fragment, as the role home screens hold their tabs. */
class FragmentHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate, which builds the window from it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /** Shows [fragment] full screen in a new host and returns the host. */
        fun show(fragment: Fragment): FragmentHost {
            val host = Robolectric.buildActivity(FragmentHost::class.java).setup().get()
            // commitNow means the fragment's view exists when show returns. android.R.id.content
            // is the activity's own content frame, so no layout is needed.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return host
        }
    }
}
