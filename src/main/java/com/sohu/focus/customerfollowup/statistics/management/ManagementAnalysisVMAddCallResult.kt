/*
 * Records the outcome of a phone call with a client. It starts addCallResultTaskOne in the given
 * scope, builds a readable log line while that runs, then waits for the task's value and sends it
 * with the result code and log to Repository.editCallResult. The callback gets true only when that
 * request returns HttpResult.Success.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ManagementAnalysisVMAddCallResult (
    private val callResult:Int,
    private val viewModel: ManagementAnalysisVM,
    private val callback: (Boolean) -> Unit,
    private val clientId: Int,
    private val callBeginTime: String
    ) {

    suspend operator fun invoke(scope: CoroutineScope){
                    // Started with async before the log is built, so the task overlaps the string
                    // work; its value is only read at the await below.
                    val deferred = scope.async {
                        addCallResultTaskOne(
                                viewModel,
                                clientId,
                                callBeginTime,
                                callResult
                        )
                    }
                    // Code 1 gives the success label and 2 the failure label; any other code, such
                    // as 0 or 3, gives the unknown label.
                    val callResultLabel = when (callResult) {
                        1 -> "通话成功"
                        2 -> "通话失败"
                        else -> "通话结果未知"
                    }

                    // A null or empty user name is written as the unknown placeholder instead of
                    // being left blank.
                    val log = "顾问${if(AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name} 电话联系客户，$callResultLabel" +
                            "\n通话号码：${viewModel.callPhoneNum}"

                    // A null value from the task is sent as 0.
                    val value = deferred.await() ?: 0


                    val json = Repository.editCallResult(
                            value,
                            callResult,
                            log)


                        // Only Success counts; Failure, Error or any other result reports false.
                        if (json is HttpResult.Success<*>) {
                            viewModel.safely(callback, true)

                        } else {
                            viewModel.safely(callback, false)
                        }
    }
}
