/*
 * Backs the client add/edit form by holding its state as LiveData and Compose state: the client
 * detail, avatar URL, follow-up data, validation flag lists and phone-check results. Each network
 * method runs inside launch. Project config, channels and the city tree are written straight into
 * fields here. Other requests go to request helpers, which receive the form's callbacks. Only
 * checkInputNumber runs synchronously, validating numeric text against a pattern and a fixed
 * range.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.AddClientFollowData
import com.sohu.focus.customerfollowup.data.ChannelFactor
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.customerfollowup.data.CityTree
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.CustomFieldData
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.data.TagGroupClassification
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

import java.io.File
import java.math.BigDecimal

class ClientInfoVM : BaseViewModel() {

    /**
     * Sent with followData to Repository.addClientFollow in addFollowData, so it must be set
     * before that call.
     */
    var fromPool: Boolean = false

    val clientInfo = MutableLiveData(ClientDetail())
    val avatarUrl = MutableLiveData("")
    val channels = MutableLiveData<List<ChannelFactor>>()
    val tagGroups = MutableLiveData<List<TagGroup>>()

    //标签
    val tagClassifications = MutableLiveData<List<TagGroupClassification>>()
    /**
     * Not observable, and written only by loadCityTree, which appends with addAll. Its contents
     * are visible only once that request has finished.
     */
    val cityTree: MutableList<CityTree> = mutableListOf()

    //新上传图片地址
    var uploadUrlsLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData()

    val customFiledList = MutableLiveData<List<CustomFieldData>?>()

    /**
     * Compose state lists, so changing one index recomposes readers of that index. This list has
     * seven entries with index 5 starting true, checkAddFlag has eight with index 5 true, and
     * followCheckFlag has eight that all start false.
     */
    val checkEditFlag =
        androidx.compose.runtime.mutableStateListOf(false, false, false, false, false, true, false)

    val checkAddFlag = androidx.compose.runtime.mutableStateListOf(
        false,
        false,
        false,
        false,
        false,
        true,
        false,
        false
    )
    val checkClientPhoneAlert =
        mutableStateMapOf<String, Pair<Boolean, CheckClientPhoneAlert?>>()

    //跟进信息
    val followData = AddClientFollowData()
    val followCheckFlag = androidx.compose.runtime.mutableStateListOf(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    )

    val projectConfig = MutableLiveData(ProjectConfig())

    /**
     * These defaults equal the fallbacks loadProjectConfig applies when the config data is null.
     */
    val allowAddJointClient = mutableStateOf(true)
    val allowDeleteJointClient = mutableStateOf(false)

    fun uploadImage(image: File, callback: () -> Unit) {
        launch { uploadImage(this, image, callback) }
    }

    fun uploadImages(
        pathList: List<String>,
        pathNameMap: HashMap<String, String>,
        callback: () -> Unit
    ) {
        // Inside launch, this is the coroutine scope and this@ClientInfoVM is the ViewModel, and
        // both are handed to the uploader.
        launch { UploadAllImages(pathList, this@ClientInfoVM, callback, pathNameMap).upload(this) }
    }

    fun uploadImages(
        path: String,
        pathName: String,
        callback: () -> Unit
    ) {
        launch { UploadImage(path, pathName, this@ClientInfoVM, callback).upload() }
    }

    fun loadChannels() {
        launch {
            // Channels are fetched only after a successful config call, because
            // inputNoChannelClient from the config goes into the filter and falls back to true
            // when the data is null. If the config call fails, channels is never set.
            when (val config = Repository.getProjectConfig()) {
                is HttpResult.Success -> {
                    val filterMap = hashMapOf<String, Any>(
                        "handSource" to true,
                        "excludeNullChannel" to false,
                        "inputNoChannelClient" to (config.data?.inputNoChannelClient ?: true)
                    )
                    // Assumes a Success carries non-null data; any other result leaves the
                    // previous channel list in place.
                    when (val result = Repository.getChannels(filterMap)) {
                        is HttpResult.Success -> channels.value = result.data!!
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    fun loadProjectConfig() {
        launch {
            when (val result = Repository.getProjectConfig()) {
                is HttpResult.Success -> {
                    // The Compose states are assigned directly, but projectConfig uses postValue.
                    // A failed call still posts a default ProjectConfig, so observers always
                    // receive a value.
                    allowAddJointClient.value = result.data?.addJointClient ?: true
                    allowDeleteJointClient.value = result.data?.deleteJointClient ?: false
                    projectConfig.postValue(result.data ?: ProjectConfig())
                }

                else -> {
                    projectConfig.postValue(ProjectConfig())
                }
            }
        }
    }

    fun loadCityTree() {
        launch {
            when (val result = Repository.getCityTree()) {
                is HttpResult.Success -> cityTree.addAll(result.data!!)
                else -> {}
            }
        }
    }

    // 获取所有标签
    fun allTagsByProject(
        clientId: Int?,
        stageId: Int,
        process: Int? = null,
        followType: Int? = null,
        failed: (String) -> Unit = {}
    ) {
        // type is 2 when a clientId is given and 1 otherwise. For example, clientId = null gives
        // type 1 and no clientId key.
        val params = hashMapOf<String, Any>(
            "canUseProduct" to (1),
            "type" to (clientId?.let { 2 } ?: 1)//默认1
        )
        clientId?.let { params["clientId"] = it }
        params["stageId"] = stageId
        val precondition = hashMapOf<String, Any?>()
        process?.let { precondition["process"] = it }
        followType?.let { precondition["followType"] = it }
        // precondition is attached only when at least one filter is present. For example, process
        // = 3 with followType = null gives precondition {process=3}, and with both null the key is
        // left out.
        if (precondition.isNotEmpty()) {
            params["precondition"] = precondition
        }


        launch { allTagsByProjectRequest(params, failed) }
    }

    // 获取所有自定义字段
    fun getCustomFieldList(
        clientId: Long? = null,
        stageId: Int,
        process: Int? = null,
        followType: Int? = null,
        callback: (String) -> Unit = {}
    ) {
        // Same parameters as allTagsByProject except canUseProduct and type, and clientId here is
        // a Long.
        val params = hashMapOf<String, Any>()

        clientId?.let { params["clientId"] = it }
        params["stageId"] = stageId
        val precondition = hashMapOf<String, Any?>()
        process?.let { precondition["process"] = it }
        followType?.let { precondition["followType"] = it }
        if (precondition.isNotEmpty()) {
            params["precondition"] = precondition
        }

        launch { getCustomFieldList(params, callback) }
    }

    fun checkClientPhone(telephone: String, callback: (Pair<Boolean, CheckClientPhoneAlert?>) -> Unit) {
        launch { checkClientPhoneRequest(telephone, callback) }
    }

    fun checkClientPhoneNew(
        id: Int? = null,
        jointClientId: Int? = null,
        telephone: String,
        callback: (Pair<Boolean, CheckClientPhoneAlert?>) -> Unit
    ) {
        launch { checkClientPhoneNewRequest(jointClientId, id, telephone, callback) }
    }

    fun addClient(
        isEdit: Boolean,
        client: ClientDetail,
        success: (Int) -> Unit,
        failed: () -> Unit
    ) {
        launch { addClientRequest(isEdit, client, success, failed) }
    }

    fun addFollowData(
        success: () -> Unit,
        failed: () -> Unit
    ) {
        launch {
            // A Failure shows its reason as a toast and then calls failed, while an Error calls
            // failed with no toast.
            when (val result = Repository.addClientFollow(followData, fromPool)) {
                is HttpResult.Success -> safely(success)
                is HttpResult.Failure -> ToastUtils.show(result.reason).also { safely(failed) }
                is HttpResult.Error -> safely(failed)
            }
        }
    }

    fun checkCardNum(
        clientId: Int?,
        jointClientId: Int?,
        cardNum: String,
        success: () -> Unit,
        failed: (String) -> Unit,
        showLoading: Boolean = false
    ) {
        // showLoading is passed to launch. The project id comes from AppData.user and is null when
        // there is no user.
        launch(showLoading) { checkCardNumRequest(clientId, jointClientId, AppData.user?.brokerLoginProjectId, cardNum, success, failed) }
    }

    fun checkCardNumRule(cardNum: String, callback: (Boolean) -> Unit) {
        launch { checkCardNumRuleRequest(cardNum, callback) }
    }

    fun checkInputNumber(input: String): Boolean {
        // The pattern takes an optional minus sign, then either nothing or an integer with no
        // leading zero, with an optional dot and up to 100 decimals. So "", "-" and "12." match,
        // and "012" does not.
        val rule = "^-?(|(?!0\\d)\\d+(\\.\\d{0,100})?)$"
        if (Regex(rule).matches(input)) {
            // Text the pattern accepts but BigDecimal cannot parse, such as "" or "-", counts as
            // zero and passes. "1000000000000" parses but exceeds 999999999999.999, so it fails.
            return (input.toBigDecimalOrNull() ?: BigDecimal.ZERO) >= BigDecimal("-999999999999.999") && (input.toBigDecimalOrNull() ?: BigDecimal.ZERO) <= BigDecimal("999999999999.999")
        }
        return false
    }

    var lastTelephone = ""

    /** The add form has scrolled to its first missing field once. */
    var lastScrollTo = false

}
