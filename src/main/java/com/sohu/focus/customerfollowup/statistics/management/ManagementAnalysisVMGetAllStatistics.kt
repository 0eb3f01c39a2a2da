/*
 * Loads performance statistics for the given query map through RetryHelper and always leaves an
 * object in performanceAllLiveData. The first handler stores the response's data, falling back to
 * an empty PerformanceAllData when that data is null. The other three handlers reset the value to
 * an empty PerformanceAllData, so observers never get null from this call.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.utils.RetryHelper

class ManagementAnalysisVMGetAllStatistics(
    private val hashMap:Map<String,Any>,
    private val viewModel:ManagementAnalysisVM
) {
    suspend operator fun invoke(){

                RetryHelper().recursionRetry(
                    {
                        Repository.getPerformanceStatistics(hashMap)
                    },
                        {
                            viewModel.performanceAllLiveData.value =
                                it.data ?: PerformanceAllData()
                        },
                        {
                            viewModel.performanceAllLiveData.value =
                                PerformanceAllData()
                        },
                        {
                            viewModel.performanceAllLiveData.value =
                                PerformanceAllData()
                        },
                        {
                            viewModel.performanceAllLiveData.value =
                                PerformanceAllData()
                        }

                )


    }

}
