/*
 * Holds the form and selection state for an estate pre-control screen and submits it as either a
 * create or a cancel request. The UI fills selectEstateIdList, dateStr, hmsStr and remark, and
 * uses statusFilter to decide which estates can be picked for the current action. createPreControl
 * and cancelPreControl read that state into a request map and call Repository. A full success or a
 * partial-success failure code posts "REFRESH_ESTATE" on Bus and then runs the matching callback,
 * while any other failure only shows a toast.
 */
package com.sohu.focus.customerfollowup.estate.vm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.estate.EstatePreControlSelectActivity
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.kernel.request.HttpResult

class PreControlEstateVM: BaseViewModel() {

    // 楼层结构列表
    val structureList = MutableLiveData<List<FloorStructure>>(emptyList())
    // 当前单元样式
    var currentAreaUnitStyle: MutableLiveData<EstateUnitStyle> = MutableLiveData(EstateUnitStyle.SEPARATE)
    // 各个楼盘项的选中状态变化
    var adapterUpdateFactor: MutableState<Long> = mutableStateOf(0L)

    // 预控操作
    var action = EstatePreControlSelectActivity.ControlAction.SETTING
    // 楼栋类型
    var buildingType = 1
    // 车位列表
    var parkingList: SnapshotStateList<RealEstateStructure> = mutableStateListOf<RealEstateStructure>()

    // 选中的楼盘id列表
    var selectEstateIdList: SnapshotStateList<Long> = mutableStateListOf<Long>()
    // 预控截至日期
    var dateStr: MutableState<String> = mutableStateOf("")     // 传入的格式为yyyy.MM.dd
    /**
     * Read together with dateStr only through getEndTime, so either field may stay empty.
     */
    var hmsStr: MutableState<String> = mutableStateOf("")      // 传入的格式为HH:mm:ss
    // 预控备注
    var remark: MutableState<String> = mutableStateOf("")

    /**
     * For SETTING, an estate passes only when estateStatus is 1 and locking is 0. For any other
     * action, only estateStatus 6 passes.
     */
    fun statusFilter(realEstate: RealEstateStructure): Boolean {
        return if (action == EstatePreControlSelectActivity.ControlAction.SETTING) {
            realEstate.estateStatus == 1 && realEstate.locking == 0
        } else {
            realEstate.estateStatus == 6
        }
    }

    fun getButtonName(): String {
        return if (action == EstatePreControlSelectActivity.ControlAction.SETTING) "下一步"
        else "确定"
    }

    /**
     * 提交预控申请
     * @param success 完全通过回调
     * @param partSuccess 部分通过回调
     */
    fun createPreControl(success: () -> Unit, partSuccess: (String) -> Unit) {
        // projectId and creatorId are added only when the user and the field are non-null, so the
        // key is left out rather than sent as null.
        val param = java.util.HashMap<String, Any>()
        ((AppData.user)?.brokerLoginProjectId)?.let { param["projectId"] = it }
        ((AppData.user)?.personnelId)?.let { param["creatorId"] = it }
        // toList copies the state list, so later selection changes do not alter the map being
        // sent.
        param["estateIds"] = selectEstateIdList.toList()
        // If both fields are empty, endTime is sent as an empty string.
        param["endTime"] = getEndTime()
        param["remark"] = remark.value
        launch (true){
            when (val res = Repository.createPreControl(param)) {
                is HttpResult.Success -> {
                    // The refresh is posted before the callback, so listeners reload even if the
                    // callback closes the screen.
                    Bus.with("REFRESH_ESTATE").post(Unit)
                    success.safely()
                }
                is HttpResult.Failure -> {
                    // 部分楼盘预控成功
                    if (res.code == 958) {
                        Bus.with("REFRESH_ESTATE").post(Unit)
                        // The server's reason text is passed to the caller, not shown as a toast.
                        partSuccess.safely(res.reason)
                    } else {
                        // Any other failure code shows the reason and runs neither callback.
                        ToastUtils.show(res.reason)
                    }
                }
                is HttpResult.Error -> {}
            }
        }
    }

    /**
     * 提交解除预控申请
     * @param success 完全通过回调
     * @param partSuccess 部分通过回调
     */
    fun cancelPreControl(success: () -> Unit, partSuccess: (String) -> Unit) {
        // Unlike create, this request carries only projectId and estateIds, with no creator, end
        // time or remark.
        val param = java.util.HashMap<String, Any>()
        ((AppData.user)?.brokerLoginProjectId)?.let { param["projectId"] = it }
        param["estateIds"] = selectEstateIdList.toList()
        launch (true){
            when (val res = Repository.cancelPreControl(param)) {
                is HttpResult.Success -> {
                    Bus.with("REFRESH_ESTATE").post(Unit)
                    success.safely()
                }
                is HttpResult.Failure -> {
                    // 部分楼盘解除预控成功
                    if (res.code == 959) {
                        Bus.with("REFRESH_ESTATE").post(Unit)
                        // Code 959 is the cancel counterpart of 958 in createPreControl.
                        partSuccess.safely(res.reason)
                    } else {
                        ToastUtils.show(res.reason)
                    }
                }
                is HttpResult.Error -> {}
            }
        }
    }

    // 获取预控截至时间
    private fun getEndTime(): String {
        // Fills in whichever part is missing. With only a time of 18:00:00, the date comes from
        // DateUtils.nextDay(1, "yyyy.MM.dd"). With only a date, the time becomes 23:59:59.
        return if (dateStr.value.isNotEmpty() && hmsStr.value.isNotEmpty()) {
            "${dateStr.value} ${hmsStr.value}"
        } else if (dateStr.value.isEmpty() && hmsStr.value.isNotEmpty()) {
            "${DateUtils.nextDay(1, "yyyy.MM.dd")} ${hmsStr.value}"
        } else if (dateStr.value.isNotEmpty() && hmsStr.value.isEmpty()) {
            "${dateStr.value} 23:59:59"
        } else ""
    }
}
