/*
 * Shows the chat records for one follow id, which arrives as an intent extra through start. The
 * first page loads in onCreate, and pull-to-refresh reloads it. Pull-up asks the ViewModel for the
 * next page with the flag set to true. Each emitted list goes into the ChatVideoListView, and the
 * observer compares the view's item count with the total to decide whether load-more stays
 * enabled. Lifecycle events and back presses are forwarded to the list view, and the title bar and
 * immersive flags follow full-screen play.
 */
package com.sohu.focus.customerfollowup.client.detail.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientFollowVM
import com.sohu.focus.customerfollowup.databinding.ActivityChatListBinding
import com.sohu.focus.customerfollowup.player.feed.FeedListCallBack

class FollowChatListActivity : StatusBarActivity(), View.OnClickListener {

    companion object {
        const val FOLLOW_ID = "FOLLOW_ID"

        fun start(context: Context, followId: Long) {
            val intent = Intent(context, FollowChatListActivity::class.java)
            intent.putExtra(FOLLOW_ID, followId)
            context.startActivity(intent)
        }
    }

    /**
     * onCreate overwrites this with the intent extra, which falls back to 0 when the extra is
     * missing.
     */
    private var followId = 917580L
    private val viewModel by lazy { ViewModelProvider(this).get(ClientFollowVM::class.java) }
    private lateinit var binding: ActivityChatListBinding

    private var isFullScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChatListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        followId = intent.getLongExtra(FOLLOW_ID, 0L)

        // The list callback and observers are set up before the first request is made.
        initView()
        initObservers()

        viewModel.getFollowChatList(followId)
    }

    private fun initView() {
        binding.title.tvTitle.text = "聊天记录"
        binding.title.btnBack.setOnClickListener(this)
        binding.chatList.setFeedListCallBack(object : FeedListCallBack {

            override fun onRefresh() {
                viewModel.getFollowChatList(followId)
            }

            override fun onLoadMore() {
                viewModel.getFollowChatList(followId, true)
            }

            // The title bar is hidden so the player view, added on top of the list, fills the
            // screen. The flag lets onResume restore immersive mode.
            override fun onStartFullScreenPlay() {
                isFullScreen = true
                binding.title.root.visibility = View.GONE
            }

            override fun onStopFullScreenPlay() {
                isFullScreen = false
                binding.title.root.visibility = View.VISIBLE
            }

        })
    }

    private fun initObservers() {
        viewModel.addLoadingObserver(this, supportFragmentManager)
        viewModel.chatList.observe(this) {
            binding.chatList.addData(it, false)
            // Example: a total of 50 with 20 items shown gives true, so load-more stays on. 50 of
            // 50 gives false. A null total counts as 0, which also gives false.
            val isLoadMore = binding.chatList.getItemCount() < (viewModel.chatListTotalCount.value ?: 0)
            // Both finish calls run on every emission, because this one observer serves refresh
            // and load-more results alike.
            binding.chatList.finishRefresh(true)
            binding.chatList.finishLoadMore(true, isLoadMore)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> finish()
        }
    }


    override fun onResume() {
        super.onResume()
        binding.chatList.onResume()
        // The screen is kept on only while the activity is in the foreground; onPause clears the
        // flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Immersive flags are reapplied on return only while a video is still full screen.
        if (isFullScreen && window.decorView != null) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.chatList.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player manager and detaches the list adapter.
        binding.chatList.destroy()
    }

    override fun onBackPressed() {
        // Back first tries to leave full-screen play, and the activity finishes only when the list
        // view did not consume the press.
        if (!binding.chatList.goBack()) {
            super.onBackPressed()
        }
    }
}
