/*
 * Builds, in code, a pull-to-refresh list of chat items with inline video playback, and passes
 * refresh and load-more gestures to the FeedListCallBack that the host sets. The adapter and the
 * scroll listener share one FeedPlayerManager. The host must forward onResume, onPause, destroy,
 * permission results and back presses to this view. Full-screen play detaches the scroll listener
 * and lifts the item's player view onto this layout above the list. Stopping full-screen play
 * reattaches the listener and returns the player view to its item.
 */
package com.sohu.focus.customerfollowup.client.detail.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.chat.adapter.ChatListAdapter
import com.sohu.focus.customerfollowup.client.detail.chat.adapter.ChatVideoListAdapter
import com.sohu.focus.customerfollowup.client.detail.chat.viewholder.VideoPlayerHolder
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.player.feed.FeedListCallBack
import com.sohu.focus.customerfollowup.player.feed.FeedListScrollListener
import com.sohu.focus.customerfollowup.player.feed.FeedPlayerManager
import com.sohu.focus.customerfollowup.player.feed.VideoItemCallBack
import com.sohu.focus.customerfollowup.widget.RefreshFooter
import com.sohu.focus.customerfollowup.widget.RefreshHeader

class ChatVideoListView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), VideoItemCallBack {

    private var feedListCallBack: FeedListCallBack? = null

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var feedListAdapter: ChatListAdapter? = null
    private var feedPlayerManager: FeedPlayerManager? = null
    private var feedListScrollListener: FeedListScrollListener? = null

    init {
        initViews()
    }

    private fun initViews() {
       
        feedPlayerManager = FeedPlayerManager()
        refreshLayout = SmartRefreshLayout(context)
        refreshLayout?.setRefreshHeader(RefreshHeader(context))
        refreshLayout?.setRefreshFooter(RefreshFooter(context))
        // With auto load-more off, onLoadMore fires only on an explicit pull-up, never just by
        // scrolling near the end.
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setEnableOverScrollBounce(false)

        recyclerView = RecyclerView(context)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.setHasFixedSize(true)
        // Keeps up to five off-screen item views alive before they are recycled, so nearby video
        // items are not rebuilt on short scrolls.
        recyclerView?.setItemViewCacheSize(5)
        //开启cache空间
        recyclerView?.isDrawingCacheEnabled = true
        recyclerView?.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // This instance is the one handed to both the adapter and the scroll listener, so playback
        // state changed by one is seen by the other.
        feedPlayerManager = FeedPlayerManager()
        feedListAdapter = ChatVideoListAdapter(context, feedPlayerManager!!)

        feedListAdapter?.setVideoItemCallback(this)
        recyclerView?.adapter = feedListAdapter
        feedListScrollListener = FeedListScrollListener(feedPlayerManager)
        recyclerView?.addOnScrollListener(feedListScrollListener!!)

        // Only the refresh layout is a direct child here, so a full-screen player view added later
        // to this FrameLayout stacks on top of the whole list.
        refreshLayout?.setRefreshContent(recyclerView!!)
        addView(refreshLayout)

        // 刷新、加载更多回调
        refreshLayout?.setOnRefreshListener {
            feedListCallBack?.onRefresh()
        }
        refreshLayout?.setOnLoadMoreListener {
            feedListCallBack?.onLoadMore()
        }
    }

    fun setFeedListCallBack(callBack: FeedListCallBack?) {
        this.feedListCallBack = callBack
    }

    /**
     * The adapter is created during init, so the non-null assertion holds for the view's whole
     * life, including after destroy.
     */
    fun addData(videoModels: List<ChatItem>, isCleanData: Boolean) {
        feedListAdapter!!.setData(videoModels)
    }

    /**
     * The activity compares this count with the server total to decide whether more pages exist.
     */
    fun getItemCount(): Int {
        return feedListAdapter?.itemCount ?: 0
    }

    fun finishRefresh(success: Boolean) {
        refreshLayout!!.finishRefresh(success)
    }

    /**
     * With moreData false, load-more is disabled and pull-up no longer triggers onLoadMore until
     * it is enabled again.
     */
    fun finishLoadMore(success: Boolean, moreData: Boolean) {
        refreshLayout!!.finishLoadMore()
        refreshLayout!!.setEnableLoadMore(moreData)
    }

    fun onResume() {
        //View层保证管理好
        feedPlayerManager?.onResume()
    }

    fun onPause() {
//View层保证管理好
        feedPlayerManager?.onPause()
    }

    /**
     * The null check makes a repeated call skip the adapter and refresh-layout teardown, though
     * the player manager is told to destroy on every call. The full-screen callbacks use
     * recyclerView!! and must not run after this.
     */
    fun destroy() {
        //View层保证管理好
        feedPlayerManager?.destroy()
        if (recyclerView != null) {
            recyclerView!!.adapter = null
            recyclerView = null
            refreshLayout!!.removeAllViews()
        }
    }

    /**
     * The scroll listener is removed first, so list scrolling stops driving the shared player
     * manager while the player fills the screen. Playback is resumed only when the view is neither
     * playing nor finished, after it is registered with the manager at this position.
     */
    override fun onStartFullScreenPlay(videoHolder: VideoPlayerHolder, position: Int) {
        recyclerView!!.removeOnScrollListener(feedListScrollListener!!)
        feedListCallBack?.onStartFullScreenPlay()

        videoHolder.removeFeedPlayFromItem()

        videoHolder.getFeedPlayerView()?.setBackgroundResource(R.drawable.bg_chat_list_video)
        addView(videoHolder.getFeedPlayerView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        if (videoHolder.getFeedPlayerView()?.isPlaying == false && videoHolder.getFeedPlayerView()?.isEnd == false) {
            feedPlayerManager?.setPlayingFeedPlayerView(videoHolder.getFeedPlayerView(), position)
            videoHolder.resume()
        }
    }

    fun scrollToPosition(position: Int) {
        recyclerView?.scrollToPosition(position)
    }

    /**
     * Undoes the full-screen steps in reverse: scroll tracking is restored, the host shows its
     * chrome again, and the player view goes back into its item.
     */
    override fun onStopFullScreenPlay(videoHolder: VideoPlayerHolder) {
        recyclerView!!.addOnScrollListener(feedListScrollListener!!)
        feedListCallBack?.onStopFullScreenPlay()

        videoHolder.addFeedPlayToItem()
    }

    fun setWindowPlayMode(): Boolean {
        // Returns false when there is no manager; otherwise the manager's answer says whether it
        // handled the switch to windowed play.
        return feedPlayerManager?.setWindowPlayMode() ?: false
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        feedPlayerManager?.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * A true result means the back press was used to leave full-screen play, so the activity must
     * not finish.
     */
    fun goBack(): Boolean {
        if (setWindowPlayMode()) {
            return true
        }
        return false
    }
}
