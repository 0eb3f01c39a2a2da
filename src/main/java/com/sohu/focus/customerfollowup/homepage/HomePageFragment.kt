/*
 * Drives a home dashboard screen: it loads statistics and the project list into view models, shows
 * an unread-message badge, switches the title bar from transparent to opaque as the page scrolls,
 * and routes card taps to other screens. Work-card updates from WorkCardClient set off a chain of
 * reminder dialogs. When the card first reports online, a pending-recording reminder is shown, and
 * a low-battery check follows it. The two dialog fields and two flags together ensure that no more
 * than one reminder is visible at a time. A separate composable lets the user pick a server
 * environment, stores the choice and refreshes request URLs.
 */
package com.sohu.focus.customerfollowup.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.client.list.IncreaseNeedFollowActivity
import com.sohu.focus.customerfollowup.client.list.ReceptionHandleListActivity
import com.sohu.focus.customerfollowup.client.list.SearchClientActivity
import com.sohu.focus.customerfollowup.data.AddClientFollowData
import com.sohu.focus.customerfollowup.databinding.FragmentHomePageBinding
import com.sohu.focus.customerfollowup.indicator.IndicatorActivity
import com.sohu.focus.customerfollowup.me.RoleSelectActivity
import com.sohu.focus.customerfollowup.me.UserVM
import com.sohu.focus.customerfollowup.message.MessageListActivity
import com.sohu.focus.customerfollowup.message.MessageViewModel
import com.sohu.focus.customerfollowup.request.RequestState
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.FontUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.utils.setVisibility
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.workcard.WorkCardClient
import com.sohu.focus.customerfollowup.workcard.WorkCardStatus
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Data binding calls back into this fragment through binding.fragment, so click() is reached from
 * the layout rather than from listeners set in code. Refreshing can come from several sources:
 * pull-to-refresh, bus events, resume and onDoubleClickRefresh.
 */
class HomePageFragment : BaseFragment()
    , IRefresh {
    /**
     * Non-null only while the low-battery dialog is showing. needShowRemindBattery uses it
     * together with remindRecordDialog to keep a second reminder from opening.
     */
    private var remindBatteryDialog: WorkCardRemindDialog? = null
    /**
     * Set once the low-battery dialog has been dismissed, and cleared when a status update reports
     * battery at or above 20. This way the reminder can appear again only after the battery has
     * risen and then dropped once more.
     */
    private var remindBatteryDialogAppearOnce = false
    /**
     * Non-null only while the pending-recording dialog is showing. It blocks the battery dialog
     * until the recording dialog is dismissed.
     */
    private var remindRecordDialog: WorkCardRemindDialog? = null

    /**
     * Because the binding is lazy, it is inflated once per fragment instance, and every
     * onCreateView call returns that same root view.
     */
    private val binding by lazy { FragmentHomePageBinding.inflate(layoutInflater) }
    private val vm: HomePageVM by viewModels()
    private val messageViewModel: MessageViewModel by viewModels()
    val userVM: UserVM by viewModels()

    /**
     * Stays true until the first online work-card status is handled. It keeps the file-count and
     * battery chain from running more than once. It also stops further observers from being
     * registered on workCardStatus after that first online status.
     */
    private var wordCardStatusObserverOnce = true

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bus events that signal changed follow data reload the statistics and the project list
        // while the view lifecycle is active.
        Bus.with("follow_change")
            .register(viewLifecycleOwner) {
                getData()
            }
        Bus.with("REFRESH_HOME")
            .register(viewLifecycleOwner) {
                getData()
            }
        // When a request completes, the pull-to-refresh animation ends. The Start state is left
        // without any handling.
        vm.requestState.observe(viewLifecycleOwner) {
            if (it == RequestState.Start) {

            } else if (it == RequestState.Complete) {
                binding.refresh.finishRefresh()
            }
        }
        binding.user = AppData.user
        binding.fragment = this
        binding.vm = vm
        binding.lifecycleOwner = this
        getData()
        // Sets the colour of the pull-to-refresh header.
        binding.header.setColorSchemeResources(R.color.color_134AED)
        // Pull-to-refresh reloads statistics, projects and messages, and asks the work-card client
        // for fresh status. getData already requests the project list, so getProjectList asks for
        // it a second time.
        binding.refresh.setOnRefreshListener {
            getData()
            getProjectList()
            getMessage()
            WorkCardClient.triggerUpdate()
        }
        // This observer and the next one use the activity as their lifecycle owner, not the view
        // lifecycle. An empty or missing update time is shown as "-".
        vm.homePageStatistics.observe(requireActivity()) {
            binding.tvUpdateTime.text =
                getString(R.string.today_update_time, if (it?.updateTime.isNullOrEmpty()) "-" else it?.updateTime)
        }
        userVM.projectList.observe(requireActivity()) {
            // The project switcher is hidden when the count is missing or below 1. It is also
            // hidden when there is exactly one project and that project has at most one role.
            // Elvis binds tighter than && and ||, so the second clause reads (count == 1) && first
            // item not null && roles <= 1. For example, one project with roles [a, b] keeps the
            // switcher visible, while the same project with only [a] hides it.
            val notShow = it?.totalCount?.let { it < 1 } ?: true ||
                    (it?.totalCount?.let { it == 1L } ?: false && it?.list?.get(0) != null && it.list!![0].roleIdList.size <= 1)
            binding.btnSwitchProject.visibility =
                if (notShow) View.GONE else View.VISIBLE
            binding.tvProjectName.setClickable(!notShow)
            binding.btnSwitchProject.setClickable(!notShow)
        }
        binding.messageCountLayout.setContent {
            // Adds up the unread counts across all message entries, treating a null count as 0.
            // When there are no messages, the total is also 0 and no badge is drawn.
            val sum = messageViewModel.messageList.observeAsState().value?.sumOf { it.unreadMessageCount?:0 }?:0
             if(sum!=0){
                 // The label is capped: 5 stays "5", 42 stays "42", and 150 becomes "99+".
                 val sum2 = if(sum>99) "99+" else sum.toString()
                 // Single digits get a round badge of at least 15dp drawn in the icomoon font.
                 // Values of 10 and above use a padded pill so that the wider text fits.
                 if(sum<10){
                     Box(
                         modifier = Modifier
                             .border(
                                 1.dp,
                                 Color.White,
                                 RoundedCornerShape(50)
                             )
                             .onSizeChanged { },
                     ) {
                         Box(
                             contentAlignment = Alignment.Center,
                             modifier = Modifier
                                 .background(
                                     color_EE4433,
                                     shape = RoundedCornerShape(50)
                                 )
                                 .defaultMinSize(15.dp, 15.dp)
                                 .clip(RoundedCornerShape(50))
                                 .onSizeChanged { },
                         ) {
                             // FontUtils.getIconFont maps the digit string to what the icomoon
                             // font needs to render it.
                             val sumStr = if (sum < 10) FontUtils.getIconFont(sum2) else sum2
                             Text(
                                 modifier = Modifier.clip(RoundedCornerShape(50)),
                                 text = sumStr,
                                 color = Color.White,
                                 fontSize = 9.sp,
                                 fontFamily = FontFamily(Font(R.font.icomoon))
                             )
                         }
                     }
                 }else{
                     Box(
                         modifier = Modifier
                             .border(
                                 1.dp,
                                 Color.White,
                                 RoundedCornerShape(50)
                             ),
                     ) {
                         Box(
                             contentAlignment = Alignment.Center,
                             modifier = Modifier
                                 .background(
                                     color_EE4433,
                                     shape = RoundedCornerShape(50)
                                 )
                                 .defaultMinSize(minHeight = 15.dp)
                                 .padding(vertical = 2.dp, horizontal = 4.dp)
                         ){
                             // In the multi-digit branch, a plain Android TextView renders the
                             // label. update re-applies sum2 on every recomposition, so the text
                             // tracks the unread total.
                             AndroidView(
                                 factory = { context ->
                                     TextView(context).apply {
                                         setTextColor(android.graphics.Color.WHITE)
                                         textSize = 9f
                                     }
                                 },
                                 update = { it.text = sum2 }
                             )
                         }
                     }
                }
            }
        }
        // The status area is shown only when the work-card user has a non-empty serial number.
        WorkCardClient.workCartUser.observe(viewLifecycleOwner) { workCartUser ->
            binding.cardStatus.visibility = if(workCartUser.sn.isNotEmpty()) View.VISIBLE else View.GONE
            if (workCartUser.sn.isNotEmpty()) {
                binding.cardStatus.setContent {
                    WorkCardStatus()
                }
                if (!wordCardStatusObserverOnce) return@observe
                // The first branch handles startup. On the first online status it checks for
                // unuploaded recordings, and it checks the battery only if there are none. Every
                // later status takes the else branch and re-checks the battery directly.
                WorkCardClient.workCardStatus.observe(viewLifecycleOwner) {
                    if (wordCardStatusObserverOnce) {
                        if (it.online==1) {
                            wordCardStatusObserverOnce = false
                            // Both results arrive through callbacks. launchWhenResumed holds back
                            // the dialog work until the fragment is resumed, so dialogs are not
                            // shown while the fragment is paused.
                            WorkCardClient.getFileCount { fileCount ->
                                lifecycleScope.launchWhenResumed {
                                    if (fileCount>0) {
                                        needShowRemindRecord(fileCount)
                                    } else
                                        WorkCardClient.getCardBatLevel { batteryLevel ->
                                            lifecycleScope.launchWhenResumed {
                                                needShowRemindBattery(batteryLevel)
                                            }
                                        }
                                }
                            }
                        }
                    } else {
                        // A null battery status counts as 0 here, so it does not reset the flag.
                        // needShowRemindBattery then ignores the null.
                        if ((it.batteryStatus ?: 0) >= 20)
                            remindBatteryDialogAppearOnce = false
                        needShowRemindBattery(it.batteryStatus)
                    }
                }
            }
        }
        // mutate() gives this view its own copy of the background drawable state. Setting alpha 0
        // therefore makes only this title bar transparent when the page starts.
        binding.titleBar.background.mutate().alpha = 0
        binding.scrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
            var alpha = (scrollY / ScreenUtil.getDp2px(45))
            if (alpha >= 1f) {
                alpha = 1f
            }
            binding.titleBarDividerLine.setVisibility(alpha == 1f)
            binding.titleBar.background.mutate().alpha = (alpha * 255).toInt()
        }
        return binding.root
    }

    /**
     * This is shown only when AppData says the recording reminder is enabled. Otherwise the method
     * goes straight to the battery check. The map pairs are text segments with a Boolean flag.
     * mapOf keeps insertion order, so the segments stay in sentence order.
     */
    fun needShowRemindRecord(fileCount: Int) {
        if (AppData.getWorkCardRemindRecord()) {
            // The estimate is 1.5 minutes per file, rounded half up by the +0.5 and truncation.
            // One file gives 2, two files give 3 (from 3.5), and three files give 5.
            remindRecordDialog =
                WorkCardRemindDialog(
                    "上传录音提示",
                    mapOf(
                        "工牌有" to false,
                        "${fileCount}条" to true,
                        "录音文件未上传到APP，请保持连接工牌，预计" to false,
                        "${(fileCount * 1.5f + 0.5f).toInt()}分钟" to true,
                        "内完成上传" to false
                    )
                ){
                    // When the callback receives false, the current day is stored through
                    // updateWorkCardRemindRecord. Either way, the field is cleared, and then the
                    // battery is checked. The battery dialog therefore follows the recording
                    // dialog and never opens on top of it.
                    if(!it){
                        AppData.updateWorkCardRemindRecord(DateUtils.currDay())
                    }
                    remindRecordDialog = null
                    WorkCardClient.getCardBatLevel{ batteryLevel ->
                        lifecycleScope.launchWhenResumed {
                            needShowRemindBattery(batteryLevel)
                        }
                    }
                }
            remindRecordDialog!!.show(childFragmentManager,null)
        }else{
            WorkCardClient.getCardBatLevel{ batteryLevel ->
                needShowRemindBattery(batteryLevel)
            }
        }
    }

    /**
     * A null battery value does nothing. The battery is reached from three places: the startup
     * chain, the dismissal of the recording dialog, and later status updates. The null checks on
     * both dialog fields keep any of these from stacking a second dialog.
     */
    fun needShowRemindBattery(battery: Int?) {
        battery?.let {
            if (battery != -1 //当前有工牌连接
                && battery < 20 //电量小于百分之20
                && remindRecordDialog==null //确保所有弹窗只显示一个
                && remindBatteryDialog==null
            )
            {
                // AppData decides whether the battery reminder is enabled. The appear-once flag
                // then suppresses repeats until a reading at or above 20 clears it.
                if (AppData.getWorkCardRemindBattery()) {

                    if (remindBatteryDialogAppearOnce) {
                        return
                    }
                    remindBatteryDialog = WorkCardRemindDialog(
                        "低电量提示",
                        mapOf(
                            "工牌电量" to false,
                            "低于20%" to true,
                            "，预计录音时长" to false,
                            "不足一小时" to true,
                            "，建议尽快为工牌充电再进行录音" to false
                        )
                    ){
                        // As with the recording dialog, a false result stores the current day
                        // through updateWorkCardRemindBattery. Setting appear-once afterwards
                        // means the next low reading will not reopen the dialog straight away.
                        if(!it){
                            AppData.updateWorkCardRemindBattery(DateUtils.currDay())
                        }
                        remindBatteryDialog = null
                        remindBatteryDialogAppearOnce = true
                    }
                    remindBatteryDialog!!.show(childFragmentManager,null)
                }
            }
        }
    }

    /**
     * Asks the message view model to reload. The badge composable observes the resulting
     * messageList.
     */
    private fun getMessage(){
        messageViewModel.getMessageList()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Each time the fragment resumes, it re-reads the project name from AppData and refreshes
     * messages and work-card status. This picks up a project change made in RoleSelectActivity.
     */
    override fun onResume() {
        super.onResume()
        binding.tvProjectName.text = AppData.user?.brokerLoginProjectName ?: ""
        getMessage()//刷新消息列表
        WorkCardClient.triggerUpdate()//刷新工牌信息
    }

    /**
     * Bound through data binding to the clickable views in the layout. Each statistics card opens
     * a client list with its own numeric type argument. View ids not listed here do nothing.
     */
    fun click(view: View) {
        when (view.id) {
            R.id.btnSwitchProject,R.id.tvProjectName -> {
                startActivity(RoleSelectActivity.newIntent(requireContext(), false))
            }
            R.id.cardIncreaseNeedFollow -> {
                IncreaseNeedFollowActivity.start(requireContext(), 4)
            }
            R.id.cardOverdueReturnVisit -> {
                SearchClientActivity.start(requireContext(), 2)
            }
            R.id.cardSoonFollowRecycle -> {
                SearchClientActivity.start(requireContext(), 5)
            }
            R.id.cardSoonOfferRecycle -> {
                SearchClientActivity.start(requireContext(), 7)
            }
            R.id.cardSoonVisitorRecycle -> {
                SearchClientActivity.start(requireContext(), 6)
            }
            R.id.cardTodayReturnVisit -> {
                SearchClientActivity.start(requireContext(), 1)
            }
            R.id.cardVisitNeedDeal -> {
                ReceptionHandleListActivity.start(requireContext())
            }
            R.id.cardVisitNeedFollow -> {
                SearchClientActivity.start(requireContext(), 3)
            }
            R.id.image_indicator -> {
                IndicatorActivity.start(requireContext())
            }
            R.id.image_performance -> {
                PerformanceStatisticsActivity.start(requireContext())
            }
            //消息入口
            R.id.ivMessage,R.id.msg_click_view,R.id.message_count_layout -> {
                MessageListActivity.start(requireContext(), "ConsultantActivity")
            }
            R.id.llTodayNew -> {
                // Each "today" entry fetches its info user type from the view model inside a
                // coroutine, using its own key. When the result is null, nothing opens.
                lifecycleScope.launch {
                    val todayInfoUserType = vm.getInfoUserType("today_first_contact")
                    if(todayInfoUserType!=null)
                        InfoUserTypeActivity.start(requireActivity(), "今日新增",
                            todayInfoUserType)
                }
            }
            R.id.llTodayConnect -> {
                lifecycleScope.launch {
                    val todayInfoUserType = vm.getInfoUserType("today_received")
                    if(todayInfoUserType!=null)
                        InfoUserTypeActivity.start(requireActivity(), "今日接访",
                            todayInfoUserType)
                }
            }
            R.id.llTodayVisit -> {
                lifecycleScope.launch {
                    val todayInfoUserType = vm.getInfoUserType("today_visit")
                    if(todayInfoUserType!=null)
                        InfoUserTypeActivity.start(requireActivity(), "今日来访",
                        todayInfoUserType)
                }

            }
            R.id.llTodayFollow -> {
                lifecycleScope.launch {
                    val todayInfoUserType = vm.getInfoUserType("today_follow")
                    if(todayInfoUserType!=null)
                        InfoUserTypeActivity.start(requireActivity(), "今日跟进",
                        todayInfoUserType)
                }
            }
        }
    }

    /**
     * Loads both statistics sets and the project list. When no user is logged in, the project list
     * is requested with -1.
     */
    private fun getData() {
        vm.getStatistics()
        vm.getStatisticsNeedToDo()
        userVM.getProjectList(AppData.user?.uniqueId ?: -1L)
    }

    private fun getProjectList() {
        userVM.getProjectList(AppData.user?.uniqueId ?: -1L)
    }

    /**
     * Called through IRefresh. It reloads the same data as the bus events do.
     */
    override fun onDoubleClickRefresh() {
        getData()
    }

    override fun onSelected() {

    }


}

/**
 * Offers a list of server environments. The choice is persisted only on confirm. Cancel calls
 * onCancel without saving anything.
 */
@Composable
fun ServersDialog(
    onCancel: () -> Unit,
    onConfirm: (String) -> Unit
) {

    // remember keeps the user's choice across recompositions, initialised from the stored "sever"
    // config value.
    var selectServer by remember {
        mutableStateOf(AppData.getServiceConfig("sever"))
    }
    // The map is rebuilt on every recomposition. mutableMapOf keeps insertion order, and the index
    // below relies on that order.
    val serverMap = mutableMapOf<String, String>()
    serverMap["test"]="-test"

    // list index of the selected server: "test" is 0, "testN" is N, "release" is 21
    var position = 0
    if(selectServer == ""){
        position =21
    }
    // A stored value of "-test7", for example, sets position to 7. A value that matches no entry
    // leaves position at 0, which is "test".
    for (i in 1..20) {
        serverMap["test${i}"] = "-test${i}"
        if(selectServer == "-test${i}"){
            position = i
        }
    }

    // The release entry maps to an empty value. A stored empty value is what selects it at
    // position 21.
    serverMap["release"]=""

    // The position is used only as the initial scroll index on first composition, so the current
    // selection starts in view.
    val listState = rememberLazyListState(position)


    // The dismiss request is empty, so tapping outside the dialog or pressing back does not close
    // it. Only the Cancel and Confirm callbacks let the caller remove it.
    Dialog(
        onDismissRequest = {
        }, properties = DialogProperties()
    ) {

        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                Modifier
                    .padding(vertical = 10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Text(
                    text = "切换环境",
                    fontSize = 18.sp
                )

            }

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.color_EEEEEE))
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(270.dp),
                state = listState
            ) {
                // Each row selects its own value. The selected row is shown in blue with a check
                // mark, and every other row is grey.
                serverMap.entries.forEach { s ->
                    item {
                        Row(
                            modifier = Modifier
                                .onFastClick {
                                    selectServer = s.value
                                }
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text(
                                text = s.key,
                                color = if (selectServer == s.value) {
                                    color_134AED
                                } else {
                                    color_999999
                                }
                            )

                            if (selectServer == s.value) {
                                Icon(Icons.Filled.Check, null, tint = color_134AED)
                            }

                        }
                    }
                }
            }

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.color_EEEEEE))
            )

            Row(
                Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "取消", modifier = Modifier
                        .weight(1f)
                        .onFastClick {
                            onCancel()
                        }, style = TextStyle(
                        color = colorResource(id = R.color.color_999999),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center

                    )
                )

                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(colorResource(id = R.color.color_EEEEEE))
                )

                Text(
                    text = "确定", modifier = Modifier
                        .weight(1f)
                        .onFastClick {
                            // Saves the selection before refreshing the repository URLs, so that
                            // the refresh reads the new config. onConfirm then receives the
                            // selected value.
                            AppData.updateServiceConfigs(selectServer)
                            Repository.refreshUrls()
                            onConfirm(selectServer)
                        }, style = TextStyle(
                        color = colorResource(id = R.color.color_134AED),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center

                    )
                )
            }

        }

    }
}
