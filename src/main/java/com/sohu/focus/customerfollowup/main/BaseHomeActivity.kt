/*
 * Builds a bottom-tab home screen where a ViewPager2 holds the subclass's fragments and a
 * TabLayout, linked by TabLayoutMediator, shows one custom icon-and-title view per page.
 * Subclasses supply the images, titles, fragments, page count and tab hooks. The selection
 * listener swaps icons and colours, records the selected index and calls onSelected on IRefresh
 * fragments. A per-tab gesture detector makes a double tap on the already-selected tab call that
 * fragment's onDoubleClickRefresh.
 */
package com.sohu.focus.customerfollowup.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.JPushInterface
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.message.MessageViewModel
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.kernel.KernelApp

abstract class BaseHomeActivity : BaseActivity() {

    private val viewPager by lazy {
        findViewById<ViewPager2>(R.id.viewPager)!!
    }

    val tabLayout by lazy {
        findViewById<TabLayout>(R.id.tabs)!!
    }

    /**
     * Filled in mediator order, so tabs.indexOf(tab) equals the tab's position and is used to
     * index the image lists.
     */
    val tabs = mutableListOf<TabLayout.Tab>()

    /** 底部tab选中的index **/
    private var selectedPosition = 0

    /**
     * The image and title lists are read by tab position, so each needs at least
     * getPagerItemCount() entries.
     */
    abstract fun getUnselectedImages(): List<Int>
    abstract fun getSelectedImages(): List<Int>
    abstract fun getTabTitles(): List<String>

    /**
     * The adapter and both listeners index this list, so refresh calls reach the page on screen
     * only when it returns the same instances the adapter was given.
     */
    abstract fun getFragments(): List<Fragment>

    abstract fun onTabSelected(position: Int)

    abstract fun onTabUnSelected(position: Int)

    abstract fun onTabReselected(position: Int)

    /**
     * Used both as the adapter's item count and as offscreenPageLimit.
     */
    abstract fun getPagerItemCount(): Int

    val messageViewModel: MessageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        StatusBarCompat.translucentStatusBar(this, true)
        //设置成亮的颜色
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(R.layout.activity_consultant)

        viewPager.adapter = ViewPagerAdapter(this)
        // Swiping is disabled, so pages change only through the tabs.
        viewPager.isUserInputEnabled = false
        //缓存全部页面的fragment
        viewPager.offscreenPageLimit = getPagerItemCount()

        // Sends the JPush registration ID to the view model on every creation of this activity.
        messageViewModel.updateBrokerDevice(JPushInterface.getRegistrationID(KernelApp.context))

        val tabUnselectedImages = getUnselectedImages()
        val tabTitles = getTabTitles()
        val tabSelectedImages = getSelectedImages()
        // With autoRefresh true the tabs are rebuilt when the adapter's data changes; smoothScroll
        // false makes page changes jump without animation.
        TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
            //初始化布局
            val view = LayoutInflater.from(this@BaseHomeActivity)
                .inflate(R.layout.item_tab, null)
            view.findViewById<ImageView>(R.id.ivTitle)!!.setImageResource(tabUnselectedImages[position])
            view.findViewById<TextView>(R.id.tvTitle)!!.text = tabTitles[position]
            //设置双击事件
            val view1 = tab.view
            val gestureDetector = GestureDetectorCompat(view1.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Reads the tab from the view at tap time instead of using the captured
                    // position.
                    val tab = view1.tab!!
                    val index = tab.position
                    // Only the tab recorded as selected is refreshed, and only if its fragment
                    // implements IRefresh.
                    if (index == selectedPosition) {
                        if (getFragments()[index] is IRefresh) {
                            val iRefresh: IRefresh = getFragments()[index] as IRefresh
                            iRefresh.onDoubleClickRefresh()
                        }
                    }
                    return true
                }

                // The touch listener returns the detector's result, which consumes the tap, so the
                // click is re-sent to keep normal tab selection working.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    //单击执行点击事件
                    view1.performClick()
                    return true
                }
            })
            //触摸事件优先双击事件监听
            val onTouchListener = View.OnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
            view1.setOnTouchListener(onTouchListener)
            // The selection listener is registered after attach(), so the first tab's initial
            // selection never reaches it and the highlight is set here instead.
            if (position == 0) {
                view.findViewById<ImageView>(R.id.ivTitle)!!.setImageResource(R.drawable.tab_homepage_selected)
                view.findViewById<TextView>(R.id.tvTitle)!!.setTextColor(
                    getColor(
                        R.color.color_1F40FF
                    )
                )
            }
            tab.customView = view
            tabs.add(tab)
        }.attach()
        tabLayout.setBackgroundColor(getColor(R.color.white))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Stored first so the IRefresh lookup below and later double taps use the new
                // index.
                selectedPosition = tab.position
                // For example, selecting the tab at index 2 shows tabSelectedImages[2].
                tab.customView!!.findViewById<ImageView>(R.id.ivTitle)!!
                    .setImageResource(tabSelectedImages[tabs.indexOf(tab)])
                tab.customView!!.findViewById<TextView>(R.id.tvTitle)!!.setTextColor(
                    getColor(
                        R.color.color_1F40FF
                    )
                )
                //展示方法控制
                if (getFragments()[selectedPosition] is IRefresh) {
                    val iRefresh: IRefresh = getFragments()[selectedPosition] as IRefresh
                    iRefresh.onSelected()
                }
                // The subclass hook runs after the view changes and the IRefresh callback.
                this@BaseHomeActivity.onTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Restores the unselected icon and grey title for the tab being left.
                tab.customView!!.findViewById<ImageView>(R.id.ivTitle)!!
                    .setImageResource(tabUnselectedImages[tabs.indexOf(tab)])
                tab.customView!!.findViewById<TextView>(R.id.tvTitle)!!.setTextColor(
                    getColor(
                        R.color.color_999999
                    )
                )
                this@BaseHomeActivity.onTabUnSelected(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                this@BaseHomeActivity.onTabReselected(tab.position)
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so dark status-bar icons and layout behind the status bar are
        // restored whenever the activity becomes visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Tries the app's notification settings screen, passing the package under two keys plus the
     * uid; if starting it throws, it falls back to the app details screen.
     */
    protected fun jumpNotificationSetting() {
        val config = this.applicationInfo
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", config.packageName)
            intent.putExtra("android.provider.extra.APP_PACKAGE", config.packageName)
            intent.putExtra("app_uid", config.uid)
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", config.packageName, null)
            startActivity(intent)
        }
    }

    protected fun switchTabShow(show: Boolean = true) {
        // GONE rather than INVISIBLE, so the hidden tab bar gives up its space.
        tabLayout.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Delegates item count and fragment creation to the activity's abstract methods.
     */
    inner class ViewPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return getPagerItemCount()
        }

        override fun createFragment(position: Int): Fragment {
            return getFragments()[position]
        }

    }


}
