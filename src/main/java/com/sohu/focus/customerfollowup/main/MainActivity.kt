/*
 * Routes the app launch to its first real screen, then closes itself. onCreate registers the
 * notification channel and either routes at once or waits for a one-time privacy confirmation
 * dialog. enterApp chooses the next screen from AppData.user: login when there is no user, then
 * the brokerLoginProjectId sentinels, then the home screen for the last used role id. For the role
 * screens it forwards the incoming "tab" and "action" extras. onNewIntent runs the same routing
 * again.
 */
package com.sohu.focus.customerfollowup.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.ApplicationStatus
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.guest.GuestActivity
import com.sohu.focus.customerfollowup.login.LoginActivity
import com.sohu.focus.customerfollowup.me.RoleSelectActivity

class MainActivity : AppCompatActivity() {
    override fun onStart() {
        super.onStart()
        // Runs on every start, so the layout stays drawn under the status bar with dark status-bar
        // icons each time the activity becomes visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The channel is registered before any routing, on every creation; Android keeps a single
        // channel per id, so repeating the call does not create duplicates.
        initChannel()
        // On first entry nothing navigates until the user confirms the dialog; until then this
        // activity stays on screen showing its own layout.
        if (AppData.isFirstEnter()) {
            PrivacyOnceConfirmDialog {
                // Both flags are set before enterApp runs, so the next launch takes the else
                // branch and skips the dialog.
                ApplicationStatus.hasReadPrivacy.value = true
                AppData.updateFirstEnter(false)
                enterApp()
            }.show(supportFragmentManager, null)
        } else {
            enterApp()
        }
        // This prints a fixed text block to standard output on each creation, whichever branch ran
        // above.
        println(
            "///\\n\\\n" +
                    "//                          _ooOoo_                          //\\n\\\n" +
                    "//                         o8888888o                         //\\n\\\n" +
                    "//                         88\\\" . \\\"88                         //\\n\\\n" +
                    "//                         (| ^_^ |)                         //\\n\\\n" +
                    "//                         O\\\\  =  /O                         //\\n\\\n" +
                    "//                      ____/`---'\\\\____                      //\\n\\\n" +
                    "//                    .'  \\\\\\\\|     |//  `.                    //\\n\\\n" +
                    "//                   /  \\\\\\\\|||  :  |||//  \\\\                   //\\n\\\n" +
                    "//                  /  _||||| -:- |||||-  \\\\                  //\\n\\\n" +
                    "//                  |   | \\\\\\\\\\\\  -  /// |   |                  //\\n\\\n" +
                    "//                  | \\\\_|  ''\\\\---/''  |   |                  //\\n\\\n" +
                    "//                  \\\\  .-\\\\__  `-`  ___/-. /                  //\\n\\\n" +
                    "//                ___`. .'  /--.--\\\\  `. . ___                //\\n\\\n" +
                    "//               .\"\" '<  `.___\\\\_<|>_/___.'  >'\"\".                //\\n\\\n" +
                    "//            | | :  `- \\\\`.;`\\\\ _ /`;.`/ - ` : | |            //\\n\\\n" +
                    "//            \\\\  \\\\ `-.   \\\\_ __\\\\ /__ _/   .-` /  /            //\\n\\\n" +
                    "//     ========`-.____`-.___\\\\_____/___.-`____.-'========     //\\n\\\n" +
                    "//                          `=---='                          //\\n\\\n" +
                    "//     ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^     //\\n\\\n" +
                    "//           佛祖保佑       永不宕机     永无BUG             //\\n\\\n" +
                    "///\\n\n"
        )
    }

    private fun initChannel() {
        // Notification channels only exist from Android O, so older versions skip registration
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notifications posted with the id "client_change" go to this channel, which uses high
            // importance, lights and vibration.
            val channel = NotificationChannel("client_change", "客户变更提醒", NotificationManager.IMPORTANCE_HIGH).apply {
                enableLights(true)
                enableVibration(true)
            }
            manager.createNotificationChannel(channel)
        }
    }

    private fun enterApp() {
        // The checks run in order. A null user opens login, a project id of -1 opens the guest
        // screen, and 0 opens role selection with true passed to newIntent.
        if (AppData.user == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else if (AppData.user?.brokerLoginProjectId == -1L) {
            startActivity(Intent(this, GuestActivity::class.java))
        } else if (AppData.user?.brokerLoginProjectId == 0L) {
            startActivity(RoleSelectActivity.newIntent(this, true))
        } else {
            // Open the home screen matching the last used role, passing on the launch extras
            when (AppData.user?.appletLastRoleId) {
                // Roles 1 and 2 share the manager home. A null role or any id other than 1 to 4
                // starts nothing, and the activity then just finishes.
                1L, 2L -> {
                    val intent = Intent(this, ManagerActivity::class.java)
                    // "tab" is copied only when present, while "action" is always copied and
                    // defaults to 0.
                    this.intent.getStringExtra("tab")?.let { tab ->
                        intent.putExtra("tab", tab)
                    }
                    intent.putExtra("action", this.intent.getIntExtra("action", 0))
                    startActivity(intent)
                }
                4L -> {
                    val intent = Intent(this, ConsultantActivity::class.java)
                    this.intent.getStringExtra("tab")?.let { tab ->
                        intent.putExtra("tab", tab)
                    }
                    intent.putExtra("action", this.intent.getIntExtra("action", 0))
                    startActivity(intent)
                    // This branch finishes and returns early, which ends the same way as falling
                    // through to the final finish.
                    finish()
                    return
                }
                3L -> {
                    val intent = Intent(this, SalesManagerActivity::class.java)
                    this.intent.getStringExtra("tab")?.let { tab ->
                        intent.putExtra("tab", tab)
                    }
                    intent.putExtra("action", this.intent.getIntExtra("action", 0))
                    startActivity(intent)
                }
            }
        }
        // Finishing takes this router off the back stack, so Back from the started screen does not
        // land here.
        finish()
    }

    /**
     * Routing repeats for an intent delivered to this existing instance, without the first-entry
     * privacy check.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        enterApp()
    }
}
