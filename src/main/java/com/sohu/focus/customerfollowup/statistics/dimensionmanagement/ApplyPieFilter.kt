/*
 * Turns a tapped pie slice into a filter for the client list and then leaves the analysis screen.
 * The method clears the shared filterFactorsMap in the fragment's managementAnalysisVM and writes
 * the slice's code under one key. The key is chosen by the selected label and by whether the
 * selected dimension is a tag group. Any existing "sort" entry is carried over. Then isUpdate is
 * posted with true, and the host activity is asked to go back to the client fragment.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.management.ClientListActivity
import kotlin.jvm.functions.Function0

/**
 * The state objects are read only when invoke runs, so a tap uses the selection current at that
 * moment; only the fields of fragment.managementAnalysisVM are changed.
 */
class ApplyPieFilter(
    private val fragment: DimensionAnalysisFragment,
    private val dimensionList: State<DimensionList?>,
    private val pie: Chart,
    private val selectedIndexState: MutableState<Int>,
    private val selectLabelState: MutableState<Int>
) : Function0<Unit> {
    /**
     * The "sort" value is read before the map is cleared and written back afterwards. Every other
     * filter is dropped, so the new filter replaces earlier ones instead of adding to them.
     */
    override fun invoke() {


        // 清空前保留排序条件
        val sort = fragment.managementAnalysisVM.filterFactorsMap["sort"]

        // 将参数清空
        fragment.managementAnalysisVM.filterFactorsMap.clear()

        // 将code组织好一起
        val codes = mutableListOf<Int>()


        // The list always holds one code, that of the tapped slice. Joining it therefore gives
        // just that number, so a code of 12 becomes "12".
        codes.add(0, pie.code)


        // This is false when there is no data, no validList, or a null entry at the selected
        // index, so those cases use the label-specific keys below.
        val isTag = dimensionList.value?.validList?.get(selectedIndexState.value)?.isTagGroup ?: false

        // Each label value picks its own key. For example, with code 12 and label 101, teamIdList
        // becomes [12]; with label 301, intents becomes "12"; and if isTag is true, tags becomes
        // "12" whatever the label.
        when (selectLabelState.value) {

            // 团队
            101 -> {
                if (!isTag) {
                    // teamIdList, brokerIdList and belongChannelIdList store the list itself. The
                    // other keys store a comma-joined string.
                    fragment.managementAnalysisVM
                        .filterFactorsMap["teamIdList"] = codes
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }


            201 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["brokerIdList"] = codes
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            301 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["intents"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            401 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["processes"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            501 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["sourceActionsType"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            601 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["sourceActions"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            701 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["channels"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            // Like teamIdList and brokerIdList, this key takes the raw list rather than a string.
            801 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["belongChannelIdList"] = codes
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            901 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["belongChannels"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            1001 -> {
                if (!isTag) {
                    fragment.managementAnalysisVM
                        .filterFactorsMap["channelsType"] = codes.joinToString(",")
                } else {
                    fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                        codes.joinToString(",")
                }
            }

            else -> {

                // A label value outside 101 to 1001 is handled as a tag filter, even when isTag is
                // false.
                fragment.managementAnalysisVM.filterFactorsMap["tags"] =
                    codes.joinToString(",")

            }

        }


        // A null sort, or one never set, is left out, so the map then holds only the new filter.
        if (sort != null) {

            fragment.managementAnalysisVM
                .filterFactorsMap["sort"] = sort


        }


        // The map is fully rebuilt before the update flag is posted, so whoever reacts to it sees
        // the final filter. The cast below needs the fragment to be hosted by ClientListActivity,
        // or it throws.
        fragment.managementAnalysisVM.isUpdate().postValue(true)

        (fragment.activity as ClientListActivity).backClientFragment()

    }


}
