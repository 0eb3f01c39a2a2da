/*
 * Click handler for the role-selection title bar, kept as a plain function object.
 */
package com.sohu.focus.customerfollowup.me

import android.content.Intent
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.login.LoginActivity

internal class RoleSelectContentLogout(private val backToLoginPage: Boolean,
                                      private val activity: RoleSelectActivity) : (() -> Unit) {

    override fun invoke() {
        // When the flag is false this does nothing; otherwise AppData.logout is called before
        // LoginActivity starts.
        if (backToLoginPage) {
            AppData.logout(activity)
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }

}
