/*
 * Base screen for contract lists: callers pack period, totals and scope filters into Intent extras
 * through start or newIntent, and lazy properties read them back with fallback defaults. onCreate
 * inflates the layout and then calls initView, which sets the labels and routes search, filter,
 * sort, refresh and load-more events to abstract hooks. It then calls initData, which fills the
 * header, builds the page and header parameter maps, and passes them to the subclass. After that,
 * initData calls requestOptions, setupObserve and the first refresh, in that order.
 */
package com.sohu.focus.customerfollowup.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityInitialContractListBinding
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import java.util.Date

abstract class BaseContractListActivity<VM : BaseViewModel> : StatusBarActivity() {

    companion object {
        const val JUMP_TYPE_KEY = "jumpType"
        const val TIME_CYCLE_KEY = "timeCycle"
        const val PRICE_RE_KEY = "priceRe"
        const val SUITE_NUM_KEY = "suiteNum"
        const val AREA_RE_KEY = "areaRe"
        const val GLOBAL_TYPE_KEY = "globalType"
        const val GLOBAL_LIST_KEY = "globalList"
        const val GLOBAL_NAME_KEY = "globalNames"

        /**
         * Starts the screen right away. globalType defaults to 0, but later parameters have no
         * defaults, so callers must use named arguments to skip it.
         */
        fun start(
            context: Context,
            jumpType: Int,
            timeCycle: String,
            priceRe: String,
            suiteNum: String,
            areaRe: String,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String,
            activity: Class<out Activity>
        ) {
            val start = Intent(context, activity)
            start.putExtra(JUMP_TYPE_KEY, jumpType)
            start.putExtra(TIME_CYCLE_KEY, timeCycle)
            start.putExtra(PRICE_RE_KEY, priceRe)
            start.putExtra(SUITE_NUM_KEY, suiteNum)
            start.putExtra(AREA_RE_KEY, areaRe)
            start.putExtra(GLOBAL_TYPE_KEY, globalType)
            start.putExtra(GLOBAL_LIST_KEY, globalIds)
            start.putExtra(GLOBAL_NAME_KEY, globalNames)
            context.startActivity(start)
        }

        /**
         * Fills the same extras as start but returns the Intent, so the caller can launch it
         * itself, for example to get the RESULT_OK set in onBackPressed.
         */
        fun newIntent(
            context: Context,
            jumpType: Int,
            timeCycle: String,
            priceRe: String,
            suiteNum: String,
            areaRe: String,
            globalType: Int = 0,
            globalIds: String,
            globalNames: String,
            activity: Class<out Activity>
        ): Intent {
            val start = Intent(context, activity)
            start.putExtra(JUMP_TYPE_KEY, jumpType)
            start.putExtra(TIME_CYCLE_KEY, timeCycle)
            start.putExtra(PRICE_RE_KEY, priceRe)
            start.putExtra(SUITE_NUM_KEY, suiteNum)
            start.putExtra(AREA_RE_KEY, areaRe)
            start.putExtra(GLOBAL_TYPE_KEY, globalType)
            start.putExtra(GLOBAL_LIST_KEY, globalIds)
            start.putExtra(GLOBAL_NAME_KEY, globalNames)
            return start
        }
    }

    protected lateinit var binding: ActivityInitialContractListBinding

    /**
     * Read on first access, after the intent exists. It is -1 when the extra is missing.
     */
    protected val jumpType by lazy { intent.getIntExtra(JUMP_TYPE_KEY, -1) }

    /**
     * Missing string extras become empty strings, so later text and map values are never null.
     */
    protected val timeCycle by lazy { intent.getStringExtra(TIME_CYCLE_KEY) ?: "" }

    protected val priceRe by lazy {
        intent.getStringExtra(PRICE_RE_KEY) ?: ""
    }

    protected val suiteNum by lazy {
        intent.getStringExtra(SUITE_NUM_KEY) ?: ""
    }

    protected val areaRe by lazy {
        intent.getStringExtra(AREA_RE_KEY) ?: ""
    }

    protected val globalType by lazy {
        intent.getIntExtra(GLOBAL_TYPE_KEY, 0)
    }

    protected val globalIds by lazy {
        intent.getStringExtra(GLOBAL_LIST_KEY) ?: ""
    }

    protected val globalNames by lazy {
        intent.getStringExtra(GLOBAL_NAME_KEY) ?: ""
    }

    protected val contractList = arrayListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned before initView touches it, or access throws
        // UninitializedPropertyAccessException.
        binding = ActivityInitialContractListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        binding.title.tvTitle.text = getTitle_2()
        binding.title.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvHeaderTimeCycle.text = "统计周期："
        // The span runs from index 4 to the end, so only the bracketed unit is drawn at 12dp. For
        // "签约套数(套)", that covers characters 4 to 7.
        binding.tvSuitNumLabel.text = SpannableString("签约套数(套)").apply {
            setSpan(AbsoluteSizeSpan(12, true), 4, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvPriceLabel.text = SpannableString("签约金额(万元)").apply {
            setSpan(AbsoluteSizeSpan(12, true), 4, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAreaLabel.text = SpannableString("签约建面(㎡)").apply {
            setSpan(AbsoluteSizeSpan(12, true), 4, length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.bgSearch.setOnClickListener {
            openSearch()
        }

        // Load-more starts disabled. Both listeners below go to requestData, with true for
        // pull-to-refresh and false for load-more.
        binding.depositView.setEnableLoadMore(false)

        binding.depositView.setOnRefreshListener {
            requestData(true)
        }

        binding.depositView.setOnLoadMoreListener {
            requestData(false)
        }

        registerViewDelegate()

        // The subclass viewModel is read here, during onCreate, so it must be usable by then.
        viewModel.addLoadingObserver(this, supportFragmentManager)

        showFilter()

        showSort()
    }

    private fun showFilter() {
        binding.llFilter.setOnClickListener {
            openFilterPanel()
        }
    }

    private fun showSort() {
        binding.ivFilterSort.setOnClickListener {
            openSortPanel()
        }
    }

    private fun initData() {
        // If handleTimeCycle splits the period into two equal parts, for example [d, d], only
        // "统计周期：d" is shown. Otherwise the raw timeCycle is shown.
        val text = if (StringUtils.handleTimeCycle(timeCycle).size == 2 && StringUtils.handleTimeCycle(timeCycle).first() == StringUtils.handleTimeCycle(timeCycle).last()) {
            "统计周期：${StringUtils.handleTimeCycle(timeCycle).first()}"
        } else {
            "统计周期：$timeCycle"
        }

        // Consultants see only the period. Other roles also see the scope names.
        binding.tvHeaderTimeCycle.text = if (AppData.roleIsConsultant) text else "统计周期：$timeCycle ｜ 统计范围：$globalNames"
        binding.tvPrice.text = priceRe
        binding.tvSuitNum.text = suiteNum
        binding.tvArea.text = areaRe
        val pageParams = mutableMapOf<String, Any>()
        val headerParams = mutableMapOf<String, Any>()
        // Every page request starts with sortType 1.
        pageParams["sortType"] = 1

        // For the literal "累计" period there is no start bound and the end is today. Otherwise both
        // bounds come from handleTimeCycle, and the header bounds are widened to whole days
        // (00:00:00 to 23:59:59).
        if (timeCycle != "累计") {
            pageParams["globalStart"] = StringUtils.handleTimeCycle(timeCycle).first()
            pageParams["globalEnd"] = StringUtils.handleTimeCycle(timeCycle).last()
            headerParams["start"] = "${StringUtils.handleTimeCycle(timeCycle).first()} 00:00:00"
            headerParams["end"] = "${StringUtils.handleTimeCycle(timeCycle).last()} 23:59:59"
        } else {
            pageParams.remove("globalStart")
            pageParams["globalEnd"] = DateUtils.dateToString(Date(), "yyyy.MM.dd")
            headerParams.remove("start")
            headerParams["end"] = DateUtils.dateToString(Date(), "yyyy.MM.dd 23:59:59")
        }

        // Both maps carry the same scope, so the header totals and the list are filtered alike.
        headerParams["globalType"] = globalType
        headerParams["globalIdStr"] = globalIds
        pageParams["globalType"] = globalType
        pageParams["globalIdStr"] = globalIds

        // pageParams is passed as a read-only Map, while headerParams stays mutable for the
        // subclass.
        addPageParams(pageParams, headerParams)

        requestOptions()

        // Observers are registered before loadData, so the first response has subscribers.
        setupObserve()

        loadData()
    }

    /**
     * Always asks for a refresh, meaning the first page.
     */
    fun loadData() {
        requestData(true)
    }

    override fun onBackPressed() {
        // Every exit through back, including the title back button, reports RESULT_OK to a caller
        // that launched for result.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    // Page title text shown in the title bar
    abstract fun getTitle_2(): String

    abstract val viewModel: VM

    /**
     * Called once from initData with the maps built there, before any request is made.
     */
    abstract fun addPageParams(pageParams: Map<String, Any>, headerParams: MutableMap<String, Any>)

    abstract fun requestHeader()

    /**
     * refresh is true for pull-to-refresh and loadData, and false for load-more.
     */
    abstract fun requestData(refresh: Boolean)

    abstract fun setupObserve()

    abstract fun registerViewDelegate()

    abstract fun openSearch()

    abstract fun openFilterPanel()

    abstract fun openSortPanel()

    /**
     * Runs once in initData, before setupObserve.
     */
    abstract fun requestOptions()
}
