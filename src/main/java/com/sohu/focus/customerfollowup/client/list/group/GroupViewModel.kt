/*
 * Loads, edits and reorders client-list groups, and answers whether the selected group's saved
 * filter options contain a given filter value. Each of the three loaders asks
 * Repository.groupList() for the groups and publishes them through groupList, and one of them also
 * merges per-group client counts fetched in batches of five. Add, delete, edit and reorder
 * requests each finish by calling one of those loaders, so the list is refetched after a change.
 * The selection is kept in currentTab and currentGroup, which the loaders keep within the new
 * list's bounds. The contain* checks read groupOptions, so it must be assigned before they can
 * return true.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.list.data.GroupClientCount
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.kernel.request.HttpResult

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex

class GroupViewModel : BaseViewModel() {

    /**
     * Saved filter options of the selected group; while it is null, every contain* check returns
     * false.
     */
    var groupOptions: OptionsGroupJson? = null

    /**
     * @isInitialFirstGroup 初始进入列表页是否已选择了第一分组
     */
    @Volatile
    private var isInitialFirstGroup: Boolean = false
    private var _groupList = MutableLiveData<List<OptionsGroup>>()
    var groupList: LiveData<List<OptionsGroup>> = _groupList

    fun getInitialFirstGroup(): Boolean {
        return isInitialFirstGroup
    }

    fun setInitialFirstGroup(isInitial: Boolean) {
        isInitialFirstGroup = isInitial
    }

    //当前选中的分组index
    val currentTab = MutableLiveData<Int>(0)

    //当前选中的分组
    var currentGroup: OptionsGroup? = null

    /**
     * 开启列表左滑编辑模式
     */
    val switchGroupEdit = MutableLiveData(false)

    private val _groupState = MutableLiveData<GroupState>()
    var groupState: LiveData<GroupState> = _groupState

    fun getBrokerGroupList() {
        launch {
            // Loader used for consultants: it stamps each group with the fetch time and restores
            // the selection by group id, without reassigning currentGroup.
            when (val response = Repository.groupList()) {
                is HttpResult.Success -> {
                    val groupList = response.data ?: emptyList()
                    groupList.forEach {
                        it.updateTime = System.currentTimeMillis()
                    }
                    // The id lookup only runs when the previously published list is non-empty. If
                    // there is no match, or no prior list, the tab falls back to 0.
                    if (currentGroup != null) {
                        var currentIndex = -1
                        if (_groupList.value!!.isNotEmpty()) {
                            groupList.forEachIndexed { index, optionsGroup ->
                                if (optionsGroup.id == currentGroup!!.id) {
                                    currentIndex = index
                                }
                            }
                        }
                        //找不到之前选中的分组时默认选中列表第一条
                        currentTab.value = if (currentIndex > -1) {
                            currentIndex
                        } else 0
                    }
                    // Guards the case where no group was selected before. For example, a tab of 4
                    // with 3 new groups becomes 0.
                    if (currentTab.value!! >= groupList.size) {
                        currentTab.value = 0
                    }
                    _groupList.value = groupList
                }
                is HttpResult.Failure -> {
                }
                is HttpResult.Error -> {
                    response.exception.printStackTrace()
                }
            }
        }
    }

    fun getGroupList() {
        launch {
            when (val response = Repository.groupList()) {
                is HttpResult.Success -> {
                    // Publishes the list before fixing the selection, so observers may briefly see
                    // the old currentTab against the new list.
                    _groupList.value = response.data ?: emptyList()
                    if (currentGroup == null) {
                        if (_groupList.value!!.isNotEmpty()) {
                            // With nothing selected yet, the first group becomes currentGroup, but
                            // currentTab is left as it was.
                            currentGroup = _groupList.value!![0]
                        }
                    } else {
                        if (_groupList.value!!.isNotEmpty()) {
                            // Matches by id; if ids repeat, the last matching index wins. If no id
                            // matches, the tab keeps its old value unless the bounds check below
                            // resets it.
                            groupList.value?.forEachIndexed { index, optionsGroup ->
                                //根据id判断当前选中哪个分组
                                if (optionsGroup.id == currentGroup!!.id) {
                                    currentTab.value = index
                                }
                            }
                        }
                    }
                    // An out-of-range tab goes back to 0 and currentGroup is re-pointed to the
                    // first group, keeping the two in step.
                    if (currentTab.value!! >= _groupList.value!!.size) {
                        currentTab.value = 0
                        if (_groupList.value!!.isNotEmpty()) {
                            currentGroup = _groupList.value!![0]
                        }
                    }
                }
                is HttpResult.Failure -> {

                }
                is HttpResult.Error -> {
                    response.exception.printStackTrace()
                }
            }
        }
    }

    /**
     * @param group 要添加的分组
     */
    fun addGroup(
        group: OptionsGroup,
        withCount: Boolean = false,
        onSuccess: () -> Unit = {},
        onFail: () -> Unit = {}
    ) {
        launch {
            when (val response = Repository.addGroup(group)) {
                is HttpResult.Success -> {
                    ToastUtils.show("\u4fdd\u5b58\u6210\u529f")
                    // The refresh path is chosen the same way as in deleteGroup, editGroup and
                    // modifyRank: the count-merging loader, else the consultant or regular loader
                    // by role.
                    if (withCount) {
                        getGroupWithCount()
                    } else {
                        if (AppData.roleIsConsultant) {
                            getBrokerGroupList()
                        } else {
                            getGroupList()
                        }
                    }
                    safely(onSuccess)
                }
                is HttpResult.Failure -> {
                    // Code 3 shows the server's own reason text; any other failure code shows the
                    // generic message.
                    if (response.code == 3) {
                        ToastUtils.show(response.reason)
                    } else {
                        ToastUtils.show("\u4fdd\u5b58\u5931\u8d25")
                    }
                    safely(onFail)
                }
                is HttpResult.Error -> {
                    ToastUtils.show("\u4fdd\u5b58\u5931\u8d25")
                    safely(onFail)
                }
            }
        }
    }

    /**
     * 删除分组
     */
    fun deleteGroup(id: Int, onComplete: (Boolean) -> Unit, withCount: Boolean = false) {
        launch {
            // The numeric id is sent as a string. onComplete(true) is called before the list
            // refresh is started, not after it completes.
            when (val response = Repository.deleteGroup(id.toString())) {
                is HttpResult.Success -> {
                    onComplete(true)
                    if (withCount) {
                        getGroupWithCount()
                    } else {
                        if (AppData.roleIsConsultant) {
                            getBrokerGroupList()
                        } else {
                            getGroupList()
                        }
                    }
                }
                is HttpResult.Failure -> {
                    onComplete(false)
                }
                is HttpResult.Error -> {
                    onComplete(false)
                }
            }
        }
    }

    /**
     * 编辑分组
     */
    fun editGroup(
        optionsGroup: OptionsGroup,
        withCount: Boolean = false,
        updateList: Boolean = true,
        success: () -> Unit = {}
    ) {
        launch {
            when (val response = Repository.editGroup(optionsGroup)) {
                is HttpResult.Success -> {
                    ToastUtils.show("\u4fdd\u5b58\u6210\u529f")
                    // With updateList false nothing is refetched; success() still runs after a
                    // successful save.
                    if (updateList) {
                        if (withCount) {
                            getGroupWithCount()
                        } else {
                            if (AppData.roleIsConsultant) {
                                getBrokerGroupList()
                            } else {
                                getGroupList()
                            }
                        }
                    }
                    success()
                }
                is HttpResult.Failure -> {
                    ToastUtils.show("\u4fdd\u5b58\u5931\u8d25")
                }
                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 分组标题拉取，拉取分组后默认将客户数量拉取，差异化查询并与列表合并
     *
     * @param showLoading 是否显示loading
     */
    fun getGroupWithCount(showLoading: Boolean = true) {
        //需要拉取到两组数据才进行差异化处理：分组，所有分组对应的客户数量
        launch(showLoading) {
            // An empty or null list never reaches the count merge, so groupList keeps its previous
            // value in that case.
            when (val response = Repository.groupList()) {
                is HttpResult.Success -> {
                    val groupList = response.data
                    //如果不为空则进行并发客户数量差异化请求并进行数据合并操作
                    if (!groupList.isNullOrEmpty()) {
                        getClientCountTask(groupList, response)
                    }
                }
                is HttpResult.Failure -> {

                }
                is HttpResult.Error -> {
                    response.exception.printStackTrace()
                }
            }
        }
    }

    /**
     * 拉取并匹配分组对应的客户数量
     */
    private fun getClientCountTask(groupList: List<OptionsGroup>, result: HttpResult.Success<List<OptionsGroup>>) {
        // Uses result.data for the request batches but groupList for the merge; the caller passes
        // the same list as both.
        launch {
            val groupLists = ArrayList<GroupClientCount>()
            // Ids go in batches of five, each sent as one comma-joined string. For example, 12
            // groups give batches of 5, 5 and 2, so three requests run concurrently.
            val jobList = result.data!!.chunked(5).map { optionsGroupList ->
                val groupIdList = optionsGroupList.joinToString(",") {
                    it.id.toString()
                }
                //开启协程并发
                async {
                    //返回执行结果记录
                    groupLists.addAll(getGroupClientCount(groupIdList))
                }
            }
            //等待全部的job执行完毕后再刷新分组
            jobList.awaitAll()

            // If two results share an id, the later one in groupLists wins.
            val groupClientCountList = groupLists.map { it.id to it.count }.toMap()
            // The copy is a new list but holds the same OptionsGroup objects, so setting count
            // also changes the elements of the list that was passed in.
            val optionsGroupList = groupList.toMutableList()
            optionsGroupList.forEach {
                //如果取不到就不进行赋值
                groupClientCountList[it.id]?.let { count -> it.count = count }
            }
            _groupList.value = optionsGroupList
        }
    }

    /**
     * @param groupIdList 分组id，多个时用英文","隔开
     */
    suspend fun getGroupClientCount(groupIdList: String): List<GroupClientCount> {
        // Any non-success response returns an empty list, so a failed batch simply contributes no
        // counts.
        return when (val response = Repository.groupClientCount(groupIdList)) {
            is HttpResult.Success -> {
                response.data ?: emptyList()
            }
            else -> emptyList()
        }
    }

    val mutex = Mutex()
    var isNameDuplicate = MutableLiveData(false)
    var duplicateErrMsg = MutableLiveData("")
    /**
     * The groupId argument is passed through to Repository.checkGroupName unchanged, with an empty
     * string as its default.
     */
    fun checkGroupName(name: String, groupId: String = "") {
        launch {
            when (val result = Repository.checkGroupName(name, groupId)) {
                is HttpResult.Success -> {
                    // Only success clears the flag. A failure whose code is not 3, or an Error,
                    // leaves the previous flag and message in place.
                    isNameDuplicate.value = false
                }
                is HttpResult.Failure -> {
                    if (result.code == 3) {
                        //提示名称重复
                        isNameDuplicate.value = true
                        duplicateErrMsg.value = result.reason
                    }
                }
                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 修改分组顺序
     *
     * @param changeList 修改顺序的分组
     * @param withCount true, 修改顺序后刷新带客户数量的分组
     * false, 修改顺序后刷新分组列表
     */
    fun modifyRank(changeList: List<Map<String, Any>>, withCount: Boolean = false) {
        launch {
            // The reorder entries are sent wrapped under the single key "rankRoList".
            val map = mapOf("rankRoList" to changeList)
            when (val response = Repository.modifyGroupRank(map)) {
                is HttpResult.Success -> {
                    ToastUtils.show("\u4fdd\u5b58\u6210\u529f")
                    if (withCount) {
                        //分组排序差异化拉取并显示
                        getGroupWithCount()
                    } else {
                        if (AppData.roleIsConsultant) {
                            getBrokerGroupList()
                        } else {
                            getGroupList()
                        }
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtils.show("\u4fdd\u5b58\u5931\u8d25")
                }
                is HttpResult.Error -> {
                    ToastUtils.show("\u4fdd\u5b58\u5931\u8d25")
                }
            }
        }
    }

    /**
     * 判断当前选中分组是否包含自定义分组的人员
     */
    fun containPerson(key: String, code: Long): Boolean {
        if (groupOptions == null) {
            return false
        }

        // The two supported keys look up the Long code in id lists; an unknown key or a null list
        // gives false.
        return when (key) {
            "brokerIdList" -> {
                groupOptions!!.brokerIdList?.contains(code) ?: false
            }
            "teamIdList" -> {
                groupOptions!!.teamIdList?.contains(code) ?: false
            }
            else -> false
        }
    }

    /**
     * 判断当前选中分组是否包含客户过滤的标签筛选项
     */
    fun containTag(
        key: String,
        code: Int
    ): Boolean {
        if (groupOptions == null) {
            return false
        }
        // Some fields are number lists matched on the Int directly, while others are
        // comma-separated strings split into tokens and matched on code.toString(). Token matching
        // is exact: with processes "1,12", code 1 matches but code 2 does not.
        return when (key) {
            "visitTypes" -> {
                groupOptions!!.visitTypes?.contains(code) ?: false
            }
            "processes" -> {
                groupOptions!!.processes?.split(",")?.contains(code.toString()) ?: false
            }
            "sourceActions" -> {
                groupOptions!!.sourceActions?.split(",")?.contains(code.toString()) ?: false
            }
            "tags" -> {
                groupOptions!!.tags?.split(",")?.contains(code.toString()) ?: false
            }
            "marks" -> {
                groupOptions!!.marks?.split(",")?.contains(code.toString()) ?: false
            }
            "channels" -> {
                groupOptions!!.channels?.split(",")?.contains(code.toString()) ?: false
            }
            "belongChannelIdList" -> {
                groupOptions!!.belongChannelIdList?.contains(code) ?: false
            }
            "belongChannels" -> {
                groupOptions!!.belongChannels?.split(",")?.contains(code.toString()) ?: false
            }
            "intents" -> {
                groupOptions!!.intents?.split(",")?.contains(code.toString()) ?: false
            }
            "intentLevels" -> {
                groupOptions!!.intentLevels?.split(",")?.contains(code.toString()) ?: false
            }
            else -> false
        }
    }

    /**
     * 判断当前选中分组是否包含组合分组筛选项
     */
    fun containGroup(
        key: String,
        code: Int,
        tags: List<FilterTag>,
        isGroup: Boolean
    ): Boolean {
        if (groupOptions == null) {
            return false
        }

        /**
         * 组合分组，被勾选的选项需全部包含在分组中才可以判定
         * @param tags 被勾选的所有选项
         */
        if (isGroup) {
            // Only sourceActions, tags and channels are supported in group mode; any other key, or
            // a null field, returns false.
            val groupStr = when (key) {
                "sourceActions" -> {
                    groupOptions!!.sourceActions
                }
                "tags" -> {
                    groupOptions!!.tags
                }
                "channels" -> {
                    groupOptions!!.channels
                }
                else -> {
                    null
                }
            } ?: return false
            val codeList = groupStr.split(",")
            val finalCodeList = mutableListOf<String>()
            // Keeps each group token that equals the code of some checked tag. For example, tags
            // with codes 2 and 5 against "1,2,5" keep ["2","5"]; the size is 2, equal to
            // tags.size, so the result is true.
            codeList.forEach { value ->
                if (tags.any {
                    it.code.toString() == value
                    }) {
                    finalCodeList.add(value)
                }
            }
            // Against "2" alone only one token is kept, so 1 != 2 gives false. With no checked
            // tags, both sizes are 0 and the result is true.
            return if (finalCodeList.size == tags.size) {
                true
            } else false
        } else {
            // Single-value mode is an exact token match on the same three fields; a null field
            // gives false through the elvis return.
            return when (key) {
                "sourceActions" -> {
                    groupOptions!!.sourceActions?.split(",")?.contains(code.toString())
                }
                "tags" -> {
                    groupOptions!!.tags?.split(",")?.contains(code.toString())
                }
                "channels" -> {
                    groupOptions!!.channels?.split(",")?.contains(code.toString())
                }
                else -> false
            } ?: return false
        }
    }

    /**
     * 判断当前选中分组是否包含客户过滤的时间筛选项
     */
    fun containTime(
        key: String,
        label: String
    ): Boolean {
        if (groupOptions == null) {
            return false
        }

        // Each key reads its own time enum, maps it to a display label and compares that label
        // with the one passed in; a null enum is mapped like an unknown code.
        return when (key) {
            "visitIndex" -> {
                getTimeLabel(groupOptions!!.visitTimeEnum ?: "") == label
            }
            "callIndex" -> {
                getTimeLabel(groupOptions!!.callTimeEnum ?: "") == label
            }
            "clientIndex" -> {
                getTimeLabel(groupOptions!!.createTimeEnum ?: "") == label
            }
            "brokerIndex" -> {
                getTimeLabel(groupOptions!!.brokerTimeEnum ?: "") == label
            }
            "followIndex" -> {
                getTimeLabel(groupOptions!!.followTimeEnum ?: "") == label
            }
            else -> false
        }
    }

    private fun getTimeLabel(timeEnum: String): String {
        // Codes "0" to "3" map to the four named labels; any other code yields an empty label.
        return when (timeEnum) {
            "0" -> "自定义"
            "1" -> "昨日"
            "2" -> "今日"
            "3" -> "近7日"
            else -> ""
        }
    }

    /**
     * 判断当前选中分组是否包含客户过滤的自定义搜索项
     * @param id 被勾选数据对应的唯一标识
     */
    fun containCustomize(id: String): Boolean {
        if (groupOptions == null) {
            return false
        }

        // A null or empty searchList returns false before searching.
        if (groupOptions!!.searchList == null || groupOptions!!.searchList!!.isEmpty()) {
            return false
        }

        // True when any saved search entry has a fieldId equal to the given id.
        return groupOptions!!.searchList!!.any {
            it.fieldId == id
        }
    }
}
