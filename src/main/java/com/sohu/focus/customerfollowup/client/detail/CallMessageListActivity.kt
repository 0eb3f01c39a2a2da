package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityCallMessageListBinding

class CallMessageListActivity: StatusBarActivity() {
    lateinit var binding: ActivityCallMessageListBinding

    companion object {
        /**
         * Despite the name, this starts the activity itself and returns nothing, so callers cannot
         * add flags or start it for a result.
         */
        fun newIntent(
            context: Context,
            traceId: Int,
            toName: String,
            avatar: String,
            time: String
        ) {
            val intent = Intent(context, CallMessageListActivity::class.java)
            // The extra keys written here must match the ones read back in onCreate; a renamed key
            // silently falls back to 0 or "" rather than failing.
            intent.putExtra("extra_trace_id", traceId)
            intent.putExtra("extra_customer_name", toName)
            intent.putExtra("extra_avatar", avatar)
            intent.putExtra("extra_chat_time", time)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallMessageListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // A missing trace id reads as 0 and missing strings as "", so the screen always renders
        // with defaults.
        val traceId = intent.getIntExtra("extra_trace_id", 0)
        val customerName = intent.getStringExtra("extra_customer_name") ?: ""
        val chatTime = intent.getStringExtra("extra_chat_time") ?: ""
        val avatar = intent.getStringExtra("extra_avatar") ?: ""
        binding.composeContent.setContent {
            ProvideWindowInsets {
                CallMessageListContent(
                    traceId, customerName, avatar, chatTime
                ) {
                    finish()
                }
            }
        }
    }
}
