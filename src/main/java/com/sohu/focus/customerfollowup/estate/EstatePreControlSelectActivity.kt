/*
 * Lets the user pick rooms or parking spaces for setting or cancelling pre-control, starting from
 * a list of floors passed in the launching intent. The activity's onCreate reads the intent extras
 * into PreControlEstateVM. It then filters and renumbers the floors and builds a Compose screen
 * that shows either a housing grid or a parking list. Toggling a cell or a whole floor changes the
 * preControlSelect flags in place and keeps the view model's selectEstateIdList in step. It then
 * pokes observable state so the layouts redraw. The bottom button either opens
 * EstatePreControlActivity with the chosen ids or asks the view model to cancel pre-control.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.databinding.ActivityEstatePreControlBinding
import com.sohu.focus.customerfollowup.estate.layout.PreControlHousingViewLayout
import com.sohu.focus.customerfollowup.estate.layout.PreControlParkingLayout
import com.sohu.focus.customerfollowup.estate.vm.PreControlEstateVM
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_1F236E_0
import com.sohu.focus.customerfollowup.widget.theme.color_1F236E_4
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

class EstatePreControlSelectActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in setContentView inside onCreate.
     */
    private val binding by lazy {
        ActivityEstatePreControlBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Holds all screen state: the floor list, the parking list, the selected ids, the action, the
     * building type and the unit style.
     */
    val estateVM: PreControlEstateVM by viewModels()
    /**
     * A top-to-bottom fade between two theme colours, painted as a 15dp strip over the top of the
     * selection area.
     */
    private val brush = Brush.verticalGradient(
        listOf(
            color_1F236E_4,
            color_1F236E_0
        )
    )

    /**
     * The intent carries the action as a plain integer, and onCreate maps it: 2 becomes CANCEL and
     * any other value becomes SETTING.
     */
    enum class ControlAction(value: Int) {
        SETTING(1),
        CANCEL(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        val list = intent.getSerializableExtra(EXTRA_LIST) as ArrayList<FloorStructure>
        estateVM.structureList.value = list
        // Defaults to 1, so a missing extra means SETTING.
        val actionName = intent.getIntExtra(EXTRA_ACTION, 1)
        estateVM.action = if (actionName == 2) {
            ControlAction.CANCEL
        } else {
            ControlAction.SETTING
        }
        val unitType = intent.getIntExtra(EXTRA_UNIT_TYPE, 0)
        // Unit type 1 selects MERGE; 0, the default, and every other value select SEPARATE.
        estateVM.currentAreaUnitStyle.value = if (unitType == 1) {
            EstateUnitStyle.MERGE
        } else {
            EstateUnitStyle.SEPARATE
        }
        // Each floor's units are narrowed to those passing statusFilter. Floors left with no units
        // are dropped, and the rest get ids 0, 1, 2… in list order. The selection callbacks below
        // find floors by this id, so it must be unique.
        val structures = intent.getSerializableExtra(EXTRA_LIST) as ArrayList<FloorStructure>
        structures.forEach {
            it.realEstateStructureList = it.realEstateStructureList?.filter(estateVM::statusFilter)
        }
        structures.filter {
            !it.realEstateStructureList.isNullOrEmpty()
        }.also {
            it.forEachIndexed { index, floorStructure ->
                floorStructure.id = index
            }
        }.run {
            estateVM.structureList.value = this
        }
        // Defaults to 1, which is a housing type.
        estateVM.buildingType = intent.getIntExtra(EXTRA_BUILDING_TYPE, 1)
        // Building types 1 and 4 use the housing grid; all other types are shown as a parking list
        if (estateVM.buildingType != 1 && estateVM.buildingType != 4) {
            // Parking mode only uses the first remaining floor; its units are copied into a
            // snapshot state list so that Compose observes changes. If no floor survived
            // filtering, parkingList keeps whatever the view model started with.
            estateVM.structureList.value?.getOrNull(0)?.let {
                estateVM.parkingList =
                    it.realEstateStructureList?.toMutableStateList() ?: mutableStateListOf()
            }
        }
        // Shown as the secondary line under the project name; it is empty if not supplied.
        val content = intent.getStringExtra(EXTRA_CONTENT) ?: ""

        // Lets the view model show and hide a loading indicator while its requests run.
        estateVM.addLoadingObserver(this, supportFragmentManager)
        if (estateVM.action == ControlAction.SETTING) {
            // Only in SETTING mode does a REFRESH_ESTATE bus event close this screen.
            Bus.with("REFRESH_ESTATE").register(this)
            {
                finish()
            }
        }

        binding.composeView.setContent {
            ProvideWindowInsets {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(rememberInsetsPaddingValues(insets = LocalWindowInsets.current.systemBars))
                ) {
                    TitleBar(
                        title = "选择房间"
                    )
                    Column(
                        Modifier.padding(
                            horizontal = 15.dp,
                            vertical = 10.dp
                        )
                    ) {
                        Text(
                            text = AppData.user?.brokerLoginProjectName ?: "",
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = content,
                            color = color_666666,
                            fontSize = 14.sp,
                        )
                    }
                    // Takes all height left between the header and the bottom bar, so the list
                    // scrolls inside it.
                    Box(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        if (estateVM.buildingType != 1 && estateVM.buildingType != 4) {
                            // Parking toggle: the tapped space's flag is flipped, and its id is
                            // added to or removed from selectEstateIdList. The flag is a plain
                            // field, so flipping it alone would not notify Compose. The list is
                            // therefore copied, then cleared and refilled so the state list
                            // reports a change and the rows redraw.
                            PreControlParkingLayout(estateVM, {

                            }) { estate ->
                                val parkingList = estateVM.parkingList.toMutableList()
                                parkingList.forEach {
                                    if (estate.id == it.id) {
                                        it.preControlSelect = !it.preControlSelect
                                        if (it.preControlSelect) {
                                            estateVM.selectEstateIdList.add(estate.id)
                                        } else {
                                            estateVM.selectEstateIdList.remove(estate.id)
                                        }
                                    }
                                }
                                estateVM.parkingList.clear()
                                estateVM.parkingList.addAll(parkingList)
                            }
                        } else {
                            // The second callback toggles one unit. The third callback toggles a
                            // whole floor, identified by the renumbered floor id.
                            PreControlHousingViewLayout(
                                estateVM,
                                {

                                },
                                { floorId, realEstate ->
                                    estateVM.structureList.value?.forEach { floorStructure ->
                                        if (floorStructure.id == floorId) {
                                            // The counters cover only units passing statusFilter.
                                            // For example, 4 eligible units with 2 selected give
                                            // selectType 1 (partial). All 4 selected give 2, and
                                            // none selected gives 0. A floor with no eligible
                                            // units keeps its previous selectType.
                                            var count = 0
                                            var selectedCount = 0
                                            floorStructure.realEstateStructureList?.forEach { structure ->
                                                if (structure.id == realEstate.id) {
                                                    structure.preControlSelect =
                                                        !structure.preControlSelect
                                                    if (structure.preControlSelect) {
                                                        estateVM.selectEstateIdList.add(structure.id)
                                                    } else {
                                                        estateVM.selectEstateIdList.remove(structure.id)
                                                    }
                                                }
                                                if (estateVM.statusFilter(structure)) {
                                                    count++
                                                    if (structure.preControlSelect) {
                                                        selectedCount++
                                                    }
                                                }
                                            }
                                            if (count > 0 && count == selectedCount) {
                                                floorStructure.selectType = 2
                                            } else if (count > 0 && selectedCount > 0 && count != selectedCount) {
                                                floorStructure.selectType = 1
                                            } else if (count > 0 && selectedCount == 0) {
                                                floorStructure.selectType = 0
                                            }
                                        }
                                    }
                                    // The list is assigned to itself so observers of structureList
                                    // fire even though only objects inside it changed. Bumping
                                    // adapterUpdateFactor gives the housing layout a changed value
                                    // to react to as well.
                                    estateVM.structureList.value =
                                        estateVM.structureList.value
                                    estateVM.adapterUpdateFactor.value =
                                        estateVM.adapterUpdateFactor.value.plus(1)
                                },
                                { floorId ->
                                    estateVM.structureList.value?.forEach { floorStructure ->
                                        if (floorStructure.id == floorId) {
                                            // A fully selected floor (2) is cleared. A floor with
                                            // no selection or a partial one (0 or 1) becomes fully
                                            // selected. Only units passing statusFilter are
                                            // touched in either case.
                                            if (floorStructure.selectType == 2) {
                                                floorStructure.realEstateStructureList?.forEach {
                                                    if (estateVM.statusFilter(it)) {
                                                        it.preControlSelect = false
                                                        estateVM.selectEstateIdList.remove(it.id)
                                                    }
                                                }
                                                floorStructure.selectType = 0
                                            } else {
                                                floorStructure.realEstateStructureList?.forEach {
                                                    if (estateVM.statusFilter(it)) {
                                                        it.preControlSelect = true
                                                        // The check stops a duplicate id when some of the
                                                        // floor's units were already selected one by one.
                                                        if (!estateVM.selectEstateIdList.contains(
                                                                it.id
                                                            )
                                                        ) {
                                                            estateVM.selectEstateIdList.add(
                                                                it.id
                                                            )
                                                        }
                                                    }
                                                }
                                                floorStructure.selectType = 2
                                            }
                                        }
                                    }
                                    // Same refresh as for a single unit: the list is reassigned
                                    // and the update counter increases.
                                    estateVM.structureList.value =
                                        estateVM.structureList.value
                                    estateVM.adapterUpdateFactor.value =
                                        estateVM.adapterUpdateFactor.value.plus(1)
                                })
                        }
                        // Drawn after the layout in the same Box, so the gradient sits over the
                        // top edge of the list.
                        Canvas(
                            Modifier
                                .fillMaxWidth()
                                .height(15.dp)
                        ) {
                            drawRect(
                                brush = brush
                            )
                        }
                    }
                    // The bottom bar is hidden only when the list exists and is empty, for example
                    // when every floor was filtered out. A null list still shows it.
                    if (estateVM.structureList.value?.isEmpty() != true) {
                        Box {
                            // An empty 5dp surface whose elevation casts a shadow line above the
                            // white button area.
                            Surface(
                                modifier = Modifier
                                    .height(5.dp)
                                    .fillMaxWidth(),
                                elevation = 5.dp,
                                content = {

                                }
                            )
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .height(80.dp)
                                    .background(Color.White)
                                    .padding(horizontal = 15.dp)
                            ) {
                                // The button stays disabled until at least one id is selected; its
                                // label comes from the view model, which knows the current action.
                                FillWidthButton(
                                    text = estateVM.getButtonName(),
                                    enabled = estateVM.selectEstateIdList.isNotEmpty(),
                                    modifier = Modifier.padding(top = 15.dp)
                                ) {
                                    if (estateVM.action == ControlAction.SETTING) {
                                        // Hands the chosen ids on as a LongArray. This screen
                                        // stays open until that flow posts REFRESH_ESTATE.
                                        EstatePreControlActivity.start(
                                            this@EstatePreControlSelectActivity,
                                            estateVM.selectEstateIdList.toLongArray()
                                        )
                                    } else {
                                        // The first callback handles success: it shows a toast,
                                        // logs a click statistic and closes the screen. The second
                                        // receives a failure value, shows it in a dialog, and
                                        // closes this screen through the dialog's callback.
                                        estateVM.cancelPreControl(
                                            {
                                                ToastUtils.show("取消成功")
                                                StatisticsApi.getInstance().postClickEvent(
                                                    Events.EstatePage.toString(),
                                                    this@EstatePreControlSelectActivity::class.java.simpleName,
                                                    "cancelPreControl",
                                                    "cancelBtn"
                                                )
                                                finish()
                                            },
                                            {
                                                TipScrollContentUpdateDialog(it) {
                                                    finish()
                                                }.show(supportFragmentManager)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The intent extra keys are private here, so callers are expected to build the intent through
     * start.
     */
    companion object {
        private const val EXTRA_LIST = "extra_list"
        private const val EXTRA_ACTION = "extra_action"
        private const val EXTRA_CONTENT = "extra_content"
        private const val EXTRA_BUILDING_TYPE = "extra_building_type"
        private const val EXTRA_UNIT_TYPE = "extra_unit_type"
        /**
         * The action is 2 for cancel and anything else for setting. The building type picks the
         * grid (1 or 4) or the parking list (other values). A unit type of 1 means the merged area
         * style. The floor list must be serializable, since it travels as a Serializable extra.
         */
        fun start(
            context: Context,
            structList: ArrayList<FloorStructure>,
            action: Int,
            buildingType: Int,
            unitType: Int,
            content: String
        ) {
            val intent =
                Intent(context, EstatePreControlSelectActivity::class.java).apply {
                    putExtra(EXTRA_LIST, structList)
                    putExtra(EXTRA_ACTION, action)
                    putExtra(EXTRA_CONTENT, content)
                    putExtra(EXTRA_BUILDING_TYPE, buildingType)
                    putExtra(EXTRA_UNIT_TYPE, unitType)
                }
            // No flags are added, so the activity opens on the caller's task; a caller that is not
            // an Activity would need to supply a suitable context.
            context.startActivity(intent)
        }
    }

}
