/*
 * Sends analytics events to Umeng through one shared StatisticsApi. Each post method builds an
 * event entity, turning page class names into display labels through pageMap, then reads every
 * member property of the entity's class by reflection into a name-to-value map. The value of the
 * property named event becomes the Umeng event name, and the whole map is sent as its attributes
 * through MobclickAgent.onEventObject. Any exception while reflecting or sending is caught and
 * dropped, so callers never see a failure and a lost event leaves no trace.
 */
package com.sohu.focus.customerfollowup.api

import android.content.Context

import com.sohu.focus.customerfollowup.api.entity.BaseEvent
import com.sohu.focus.customerfollowup.api.entity.ClickEvent
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.api.entity.PageEvent
import com.sohu.focus.customerfollowup.api.entity.WorkCardLogEvent
import com.sohu.focus.kernel.KernelApp
import com.umeng.analytics.MobclickAgent

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

/**
 * The private constructor means only the companion creates an instance, so every event is sent
 * with the same context, KernelApp.context by default.
 */
class StatisticsApi private constructor(val context: Context = KernelApp.context) {

    /**
     * Maps a simple class name to the display name sent as page; names not listed are sent
     * unchanged. CancelAssignActivity shares the label of AssignClientListActivity, and both
     * multi-select broker pages share one label, so their events cannot be told apart by page
     * name.
     */
    private val pageMap = mutableMapOf<String, String>(
        "AboutActivity" to "关于我们", "AddClientFollowActivity" to "新增跟进",
        "AddClientInfoActivity" to "录入客户", "AssignClientDetailActivity" to "分配客户详情",
        "AssignClientListActivity" to "分配客户列表", "AssignTwoClientListActivity" to "分组客户列表",
        "BrokerListActivity" to "已选顾问列表", "CallMessageListActivity" to "通话信息列表",
        "CancelAssignActivity" to "分配客户列表", "CardConsultantMainActivity" to "工牌主页面", "CardHomeFragment" to "工牌首页",
        "ClientDetailActivity" to "客户详情", "ClientFragment" to "客户Tab页",
        "ClientPoolFragment" to "客户公池", "ClientPoolSearchActivity" to "客户公池搜索页",
        "ConsultantActivity" to "置业顾问主页面", "ContractDetailActivity" to "合同详情页",
        "DepositDetailActivity" to "认筹详情页面", "DepositListActivity" to "认筹列表页",
        "DepositSearchActivity" to "认筹搜索页", "DimensionAnalysisFragment" to "维度分析页面",
        "EditClientInfoActivity" to "完善客户资料", "EditGroupActivity" to "管理端-编辑分组页面",
        "EditUserActivity" to "编辑个人信息", "EditUserNameActivity" to "编辑个人姓名页面",
        "EstateDetailActivity" to "房源详情页面", "EstateFragment" to "房源Tab页面",
        "EstatePreControlActivity" to "房源预销控页面", "FeedbackActivity" to "反馈页面", "GuestActivity" to "游客主页面",
        "GuestClientFragment" to "游客客户页面", "HomePageFragment" to "顾问端-首页",
        "JointClientActivity" to "联名客户页面", "LoginActivity" to "登录页面",
        "ManagerActivity" to "管理端主页面", "MeFragment" to "我的页面", "MessageDetailActivity" to "消息详情页",
        "MessageListActivity" to "消息列表页", "MultiAssignBrokerActivity" to "选择分配顾问页-多选",
        "MultiSelectBrokerActivity" to "选择分配顾问页-多选", "PlanPreviewActivity" to "置业计划书预览页面",
        "PlanSelectClientActivity" to "置业计划书-选择客户页面", "ReceptionRecordActivity" to "接待记录页",
        "RelationClientActivity" to "关联客户页面", "RoleSelectActivity" to "角色选择页",
        "SalesManagerActivity" to "销售经理主页面", "SandTableTraceActivity" to "沙盘轨迹详情页",
        "ScanQrCodeActivity" to "二维码扫描页", "ScanQrCodeResultActivity" to "二维码扫描结果页",
        "SearchClientActivity" to "客户搜索页", "SingleSelectBrokerActivity" to "选择顾问页-单选",
    )

    companion object {
        // Created lazily on first access and never reset anywhere in this class.
        private var sInstance: StatisticsApi? = null

        // Without this name the property getter would compile to getInstance() and clash with the
        // function below; Java callers get instance() instead.
        @get:JvmName("instance")
        val instance: StatisticsApi
            get() = getInstance()

        fun getInstance(): StatisticsApi {
            // The unlocked read returns an existing instance cheaply; the second read inside the
            // lock stops two threads that both saw null from each building an instance.
            return sInstance ?: synchronized(this) {
                sInstance ?: StatisticsApi()
                    .also { sInstance = it }
            }
        }
    }

    /**
     * Sends a PageAppear event; page is normally a simple class name, so AboutActivity is sent as
     * its pageMap label while an unlisted name such as FooActivity is sent as is.
     */
    fun postPageAppearEvent(page: String) {
        val event = PageEvent(
            page = pageMap[page] ?: page,
            event = Events.PageAppear.name
        )
        try {
            val kClass = PageEvent::class
            // memberProperties also covers inherited properties, so every field of PageEvent
            // becomes one attribute keyed by its property name.
            val memberProperty =
                kClass.memberProperties.associateBy { kProperty1: KProperty1<out Any, *> -> kProperty1.name }
            val eventProperty = memberProperty.keys.map { key ->
                key to memberProperty[key]?.get(event)
            }.toMap().toMutableMap()
            // Reads back the event field set above, so the Umeng event name here is always the
            // PageAppear enum name.
            val eventName = eventProperty["event"].toString()
            MobclickAgent.onEventObject(
                context,
                eventName,
                eventProperty
            )
        }catch (e: Exception) {}
    }

    /**
     * Same as postPageAppearEvent but tagged PageDisappear, so paired events share the same
     * page.
     */
    fun postPageDisappearEvent(page: String) {
        val event = PageEvent(
            page = pageMap[page] ?: page,
            event = Events.PageDisappear.name
        )
        try {
            val kClass = PageEvent::class
            val memberProperty =
                kClass.memberProperties.associateBy { kProperty1: KProperty1<out Any, *> -> kProperty1.name }
            val eventProperty = memberProperty.keys.map { key ->
                key to memberProperty[key]?.get(event)
            }.toMap().toMutableMap()
            val eventName = eventProperty["event"].toString()
            MobclickAgent.onEventObject(
                context,
                eventName,
                eventProperty
            )
        }catch (e: Exception) {}
    }

    /**
     * Unlike the page methods, the caller supplies the event name, and module and element pass
     * through unchanged; only page goes through pageMap.
     */
    fun postClickEvent(event: String, page: String, module: String, element: String) {
        val clickEvent = ClickEvent(
            event = event, page = pageMap[page] ?: page, module = module,
            element = element
        )
        try {
            val kClass = ClickEvent::class
            // Same reflection path as the page methods but over ClickEvent, so module and element
            // are sent as attributes alongside page and event.
            val memberProperty =
                kClass.memberProperties.associateBy { kProperty1: KProperty1<out Any, *> -> kProperty1.name }
            val eventProperty = memberProperty.keys.map { key ->
                key to memberProperty[key]?.get(clickEvent)
            }.toMap().toMutableMap()
            val eventName = eventProperty["event"].toString()
            MobclickAgent.onEventObject(
                context,
                eventName,
                eventProperty
            )
        }catch (e: Exception) {}
    }

    /**
     * Sends logInfo under the WorkCardLog event name; no page mapping applies here.
     */
    fun postWorkCardEvent(logInfo: String) {
        val workCardLog = WorkCardLogEvent(
            event = Events.WorkCardLog.name, logInfo = logInfo
        )
        try {
            val kClass = WorkCardLogEvent::class
            val memberProperty =
                kClass.memberProperties.associateBy { kProperty1: KProperty1<out Any, *> -> kProperty1.name }
            val eventProperty = memberProperty.keys.map { key ->
                key to memberProperty[key]?.get(workCardLog)
            }.toMap().toMutableMap()
            val eventName = eventProperty["event"].toString()
            MobclickAgent.onEventObject(
                context,
                eventName,
                eventProperty
            )
        }catch (e: Exception) {}
    }

    /**
     * 上报事件
     */
    inline fun <reified T : BaseEvent> postEvent(event: T) {
        try {
            // Because T is reified, T::class is the type known at the call site, not the runtime
            // class of event; a subclass passed through a BaseEvent-typed variable sends only
            // BaseEvent's properties.
            val kClass = T::class
            val memberProperty =
                kClass.memberProperties.associateBy { kProperty1 -> kProperty1.name }
            val eventProperty = memberProperty.keys.map { key ->
                key to memberProperty[key]?.get(event)
            }.toMap().toMutableMap()
            // Whatever value the property named event holds on the given entity becomes the Umeng
            // event name.
            val eventName = eventProperty["event"].toString()
            MobclickAgent.onEventObject(
                context,
                eventName,
                eventProperty
            )
        } catch (e: Exception) {
        }
    }
}
