/*
 * Reuses the client detail screen but changes back navigation: playback is stopped, and RESULT_OK
 * is reported to the caller only when brokerChange or abandonChange is set, before handleBack
 * runs.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.widget.PlayerSoundManager

class AssignClientDetailActivity : ClientDetailActivity() {

    override fun onNavigationBack() {
        PlayerSoundManager.stopPlay()
        if (brokerChange || abandonChange) {
            setResult(Activity.RESULT_OK)
        }
        handleBack()
    }

    companion object {
        fun newIntent(context: Context, clientId: Int): Intent {
            return Intent(context, AssignClientDetailActivity::class.java).apply {
                putExtra("extra_client_id", clientId)
            }
        }
    }
}
