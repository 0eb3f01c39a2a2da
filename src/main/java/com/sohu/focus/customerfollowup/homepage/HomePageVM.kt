package com.sohu.focus.customerfollowup.homepage

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.HomePageStatistics
import com.sohu.focus.customerfollowup.data.NeedToDo
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

class HomePageVM : BaseViewModel() {

    val homePageStatistics = MutableLiveData<HomePageStatistics?>()

    fun getStatistics() {
        // Only the statistics load shows the loading indicator; the to-do load below runs
        // silently.
        launch(isShowLoading = true) {
            val result = Repository.getStatistics()
            // Non-success results leave the previous value in place, so observers keep stale data
            // instead of receiving null.
            if(result is HttpResult.Success){
                homePageStatistics.value = result.data
            }
        }
    }


    val needToDo = MutableLiveData<NeedToDo?>()

    fun getStatisticsNeedToDo() {
        launch {
            val result = Repository.getStatisticsNeedToDo()
            // Failures are ignored here as well; only a successful result updates observers.
            if(result is HttpResult.Success){
                needToDo.value = result.data
            }
        }
    }


}
