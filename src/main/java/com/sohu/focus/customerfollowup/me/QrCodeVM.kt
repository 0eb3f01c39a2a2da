/*
 * Loads a report scan result and confirms a visit through the repository, each inside a coroutine
 * started by launch. Scan outcomes go out through two LiveData streams, one for the model and one
 * for the failure reason. Visit confirmation instead reports back through caller-supplied
 * callbacks, each run through safely.
 */
package com.sohu.focus.customerfollowup.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.me.model.ReportScanModel
import com.sohu.focus.customerfollowup.me.model.VisitConfirmRequestBody
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

class QrCodeVM : BaseViewModel() {
    /**
     * Written only on success with non-null data, so a success carrying null data leaves the last
     * model unchanged.
     */
    private val _reportScanModelLD = MutableLiveData<ReportScanModel>()
    val reportScanModelLD: LiveData<ReportScanModel> = _reportScanModelLD
    private val _reportScanErrorLD = MutableLiveData<String>()
    val reportScanErrorLD: LiveData<String> = _reportScanErrorLD

    fun getReportScan(reportId: String) {
        launch {
            val result = Repository.getReportScan(reportId)
            when (result) {
                is HttpResult.Success -> {
                    result.data?.let { model ->
                        _reportScanModelLD.value = model
                    }
                }
                is HttpResult.Failure -> {
                    // An Error result updates neither stream, so observers see no change for it.
                    _reportScanErrorLD.value = result.reason
                }
                is HttpResult.Error -> {}
            }
        }
    }

    fun visitConfirm(
            body: VisitConfirmRequestBody,
            success: () -> Unit,
            failed: (String) -> Unit,
            error: () -> Unit
    ) {
        launch {
            val result = Repository.visitConfirm(body)
            when (result) {
                is HttpResult.Success -> {
                    // Each outcome runs exactly one of the three callbacks.
                    safely(success)
                }
                is HttpResult.Failure -> {
                    safely(failed, result.reason.toString())
                }
                is HttpResult.Error -> {
                    safely(error)
                }
            }
        }
    }
}
