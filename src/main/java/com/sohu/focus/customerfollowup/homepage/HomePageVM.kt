package com.sohu.focus.customerfollowup.homepage

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.data.HomePageStatistics
import com.sohu.focus.customerfollowup.data.NeedToDo
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomePageVM : BaseViewModel() {

    val homePageStatistics = MutableLiveData<HomePageStatistics?>()

    fun getStatistics() {
        // Only the statistics load shows the loading indicator; the to-do load below runs
        // silently.
        launch(showLoading = true) {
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

    /**
     * The clients behind one of today's figures (今日新增/接访/来访/跟进), by the figure's key: the
     * broker's to-do client list of that type over today. Null for an unknown key or when the
     * request fails, so nothing opens.
     */
    suspend fun getInfoUserType(key: String): ClientList? {
        val clientType = TODAY_CLIENT_TYPES[key] ?: return null
        val today = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date())
        val result = Repository.getTodoClientList(
            clientType = clientType,
            pageNo = 1,
            pageSize = TODAY_PAGE_SIZE,
            startDate = "$today 00:00:00",
            endDate = "$today 23:59:59"
        )
        if (result !is HttpResult.Success) return null
        return result.data ?: ClientList()
    }

    companion object {
        /** The to-do list types of today's figures. */
        val TODAY_CLIENT_TYPES = mapOf(
            "today_first_contact" to 8,
            "today_received" to 9,
            "today_visit" to 10,
            "today_follow" to 11
        )

        private const val TODAY_PAGE_SIZE = 100
    }
}
