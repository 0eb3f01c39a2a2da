/*
 * Shows one statistics page, chosen by the index extra, inside a pull-to-refresh shell. onCreate
 * reads the extras, inflates the shell, builds the client page, a Compose page or a house page
 * into mainBinding.container, and then wires the refresh listener. The three view models are
 * scoped to this activity, so the listener reloads the same instances the page content was given.
 * The house view model gets the area id, and once gets the locate flag, before any page is built.
 * start is the entry point that writes the three extras onCreate reads.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityStatisticsContainerBinding
import com.sohu.focus.customerfollowup.databinding.LayoutChannelBinding
import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding
import com.sohu.focus.customerfollowup.statistics.view.ui.ClientAnalysis
import com.sohu.focus.customerfollowup.statistics.view.ui.RealtimeKanban
import com.sohu.focus.customerfollowup.statistics.view.ui.houseSourceTotal
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222

/**
 * The analysis pages of the workbench, one per index: 0 客户分析, 1 顾问分析, 2 渠道分析, 3 房源分析
 * (totals and the analysis by building, type, status and layout) and 4 房源分析 as totals with the
 * sold and unsold houses of every area. Pulling down reloads the page shown.
 */
class StatisticsContainerActivity : StatusBarActivity() {

    /**
     * Assigned in onCreate before any page helper runs; each helper inflates into its container,
     * so none may be called before setContentView.
     */
    lateinit var mainBinding: ActivityStatisticsContainerBinding

    /** Set once the house page has scrolled to its area (or found none), so it scrolls only once. */
    var once = false

    /**
     * Activity-scoped and created on first access; the listener in onCreate and the page content
     * share this one instance per view model class.
     */
    private val clientAnalysisVM: ClientAnalysisVM by viewModels()
    private val statisticsVM: StatisticsVM by viewModels()
    private val houseSourceVM: HouseSourceVM by viewModels()

    /**
     * Read lazily from the intent with 0 as the default, so a missing extra opens the client page;
     * any value other than 0 to 3, e.g. 7 or -1, opens the simple house page.
     */
    private val index by lazy { intent.getIntExtra(INDEX_KEY, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = ActivityStatisticsContainerBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        // The page opened from the estate screen scrolls to the area shown there.
        houseSourceVM.currentAreaId = intent.getLongExtra(AREA_ID_KEY, -1L)
        // Without locate, once starts true and the house page never scrolls; with locate=true it
        // starts false, so the page may scroll once.
        once = !intent.getBooleanExtra(LOCATE_KEY, false)
        // Runs after currentAreaId and once are set, because the house page is handed this
        // activity and houseSourceVM while it is built.
        when (index) {
            0 -> showClientPage()
            1 -> showComposePage { ConsultantContent(this) }
            2 -> showComposePage { ChannelContentLambda(this)() }
            3 -> showHousePage(simple = false)
            else -> showHousePage(simple = true)
        }
        // Each pull reloads only the view model of the page shown. For indexes 3 and up it bumps
        // the doubleRefresh counter, with null counted as 0 (first pull 1, then 2), so the value
        // changes on every pull.
        mainBinding.refresh.setOnRefreshListener {
            when (index) {
                0 -> clientAnalysisVM.refresh()
                1 -> statisticsVM.refreshConsultant()
                2 -> statisticsVM.refreshChannels()
                else -> houseSourceVM.doubleRefresh.value = (houseSourceVM.doubleRefresh.value ?: 0) + 1
            }
            // Ends the refresh state right after the reload is requested, whichever branch ran.
            mainBinding.refresh.finishRefresh(500)
        }
    }

    /**
     * Used for indexes 1 and 2; the ComposeView is added to the container with MATCH_PARENT in
     * both directions.
     */
    private fun showComposePage(content: @Composable () -> Unit) {
        mainBinding.container.addView(
            ComposeView(this).apply { setContent(content) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * The loading observer is registered before the content, and passing true attaches the
     * inflated layout to the container; the four Compose slots are filled independently.
     */
    private fun showClientPage() {
        clientAnalysisVM.addLoadingObserver(this, supportFragmentManager)
        val binding = LayoutChannelBinding.inflate(layoutInflater, mainBinding.container, true)
        binding.background.setImageResource(R.drawable.icon_manager_home_bg)
        binding.composeTitle.setContent { TitleBar("客户分析", ClientBackLambda(this)) }
        binding.composeTotal.setContent {
            // The key never changes, so this runs when the content first enters composition, not
            // on each recomposition; filter options are requested before the refresh call.
            LaunchedEffect(true) {
                clientAnalysisVM.getFilterOptions()
                clientAnalysisVM.refresh()
            }
            // Holds null until the LiveData has a value; the text below shows 0 in that case.
            val total = clientAnalysisVM.clientTotalNum.observeAsState()
            Column(Modifier.padding(horizontal = 10.dp)) {
                Text("客户总量", modifier = Modifier.padding(start = 5.dp), fontSize = 14.sp, color = color_222222)
                Spacer(Modifier.height(7.dp))
                Text(
                    StringUtils.formatTosepara(total.value ?: 0),
                    modifier = Modifier.padding(start = 5.dp),
                    color = color_222222,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(25.dp))
                RealtimeKanban(supportFragmentManager, clientAnalysisVM)
                Spacer(Modifier.height(12.dp))
            }
        }
        binding.composeAnalysis.setContent {
            Column(Modifier.padding(horizontal = 10.dp)) {
                ClientAnalysis(supportFragmentManager, clientAnalysisVM)
                Spacer(Modifier.height(10.dp))
            }
        }
        // The trend slot gets containerWithInsets as its content.
        binding.composeTrend.setContent(containerWithInsets)
    }

    /**
     * simple=true fills only composeTotal and hands over the binding; simple=false fills
     * composeTotal and composeAnalysis and does not pass the binding.
     */
    private fun showHousePage(simple: Boolean) {
        houseSourceVM.addLoadingObserver(this, supportFragmentManager)
        val binding = LayoutHouseHolderBinding.inflate(layoutInflater, mainBinding.container, true)
        binding.background.setImageResource(R.drawable.bg_manager_statistics)
        binding.composeTitle.setContent { TitleBar("房源分析", FinishAction(this)) }
        if (simple) {
            binding.composeTotal.setContent { SimpleHouseContentLambda(this, houseSourceVM, binding)() }
        } else {
            binding.composeTotal.setContent { houseSourceTotal(supportFragmentManager, houseSourceVM) }
            binding.composeAnalysis.setContent { HouseContentLambda(this, houseSourceVM)() }
        }
    }

    /**
     * Shared by both page kinds; the title text itself is not clickable.
     */
    @Composable
    private fun TitleBar(title: String, onBack: () -> Unit) {
        Row(Modifier.height(44.dp), verticalAlignment = Alignment.CenterVertically) {
            // onFastClick is applied before padding, so the horizontal padding is part of the tap
            // area, and fillMaxHeight spans the full 44 dp bar.
            Image(
                painterResource(R.drawable.icon_title_bar_back),
                null,
                Modifier
                    .fillMaxHeight()
                    .onFastClick(onClick = onBack)
                    .padding(horizontal = 15.dp)
            )
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = color_222222)
        }
    }

    /**
     * Extra keys shared by start, which writes them, and onCreate, which reads them.
     */
    companion object {
        private const val INDEX_KEY = "index"
        private const val LOCATE_KEY = "locate"
        private const val AREA_ID_KEY = "areaId"

        /**
         * index picks the page (see the class). With locate, the house page scrolls to the area
         * areaId, the one the estate screen shows.
         */
        fun start(context: Context, index: Int, locate: Boolean = false, areaId: Long? = null) {
            // A null areaId is written as -1, the same default onCreate uses when reading, so "no
            // area" arrives as -1 either way.
            context.startActivity(
                Intent(context, StatisticsContainerActivity::class.java)
                    .putExtra(INDEX_KEY, index)
                    .putExtra(LOCATE_KEY, locate)
                    .putExtra(AREA_ID_KEY, areaId ?: -1L)
            )
        }
    }
}
