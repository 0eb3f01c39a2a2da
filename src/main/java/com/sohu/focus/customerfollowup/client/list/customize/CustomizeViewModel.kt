/*
 * Keeps two lists of OptionsField for a customize screen: the user's current selection in
 * optionsLiveData and a field catalog in optionsList, which is loaded from Repository when the
 * view model is created. Edits copy the current selection, change the copy and publish it as the
 * new value. currentIndex decides whether addOrUpdateOptions replaces an entry or appends one.
 * updateOptionsName fills in blank names in the selection by looking up the same id in the
 * catalog.
 */
package com.sohu.focus.customerfollowup.client.list.customize

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

class CustomizeViewModel : BaseViewModel() {

    private val _optionsLiveData = MutableLiveData<List<OptionsField>>()
    val optionsLiveData: LiveData<List<OptionsField>> = _optionsLiveData

    /**
     * -1 means "append". Any other value is the position to overwrite, and it must lie inside the
     * current selection or the assignment throws.
     */
    var currentIndex = -1

    private val _optionsList = MutableLiveData<List<OptionsField>>()
    val optionsList: LiveData<List<OptionsField>> = _optionsList

    init {
        // 直接调用 Repository 获取数据，并处理结果
        getFieldOptions()
    }

    // 添加或更新选项的方法
    fun addOrUpdateOptions(optionsField: OptionsField) {
        // When the selection has never been set, the first option starts a new list and
        // currentIndex is ignored.
        val currentOptions = _optionsLiveData.value?.toMutableList()
        if (currentOptions == null) {
            _optionsLiveData.value = mutableListOf(optionsField)
            return
        }
        if (currentIndex != -1) {
            currentOptions[currentIndex] = optionsField
            _optionsLiveData.value = currentOptions.toMutableList()
        } else {
            currentOptions.add(optionsField)
            _optionsLiveData.value = currentOptions.toMutableList()
        }
    }

    fun setInitialOptions(initialOptions: List<OptionsField>?) {
        // Passing null leaves the selection null, so the next addOrUpdateOptions call starts a
        // fresh list.
        _optionsLiveData.value = initialOptions?.toMutableList()

        // 如果 optionsList 为空，重新调用 getFieldOptions()
        if (optionsList.value.isNullOrEmpty()) {
            getFieldOptions()
        }
    }

    fun removeOption(index: Int) {
        val currentOptions = _optionsLiveData.value?.toMutableList()
        // An index past the end is silently ignored.
        if (currentOptions != null && index <= currentOptions.size-1 ) {
            currentOptions.removeAt(index)
            _optionsLiveData.value = currentOptions.toMutableList()
        }
    }


    fun getFieldOptions() {
        launch(showLoading = true) {
            val result = Repository.getFieldOptions()
            when (result) {
                is HttpResult.Success -> {
                    // A null payload, a Failure or an Error all leave the previous catalog
                    // untouched.
                    result.data?.let { customerFieldBeans ->
                        // 直接更新 _optionsList
                        _optionsList.value = customerFieldBeans
                    }
                }
                is HttpResult.Failure -> {
                }
                is HttpResult.Error -> {
                }
            }
        }
    }

    fun clearOptions() {
        _optionsLiveData.value = mutableListOf()
    }

    fun updateOptionsName() {
        // 检查是否有需要更新的选项
        val needsUpdate = _optionsLiveData.value?.any { options ->
            options.name.isNullOrEmpty() // 检查 name 是否为 null 或空字符串
        } ?: false

        // The catalog must already be loaded. Example: a selection [{id 3, name ""}] with catalog
        // entry {id 3, name "A"} becomes [{id 3, name "A"}]. An id missing from the catalog gets
        // "".
        if (needsUpdate && _optionsLiveData.value?.isNotEmpty() == true && _optionsList.value?.isNotEmpty() == true) {
            val updatedList = _optionsLiveData.value?.mapNotNull { options ->
                if (options.name.isNullOrEmpty()) { // 仅更新 name 为 null 或空字符串的项
                    val name = optionsList.value?.firstOrNull { it.id == options.id }?.name ?: "" // 根据 id 找到对应的名称
                    options.copy(name = name) // 使用 copy 创建新的 OptionsField 实例
                } else {
                    options // 保持原样
                }
            }
            // 更新回 _optionsLiveData
            _optionsLiveData.value = (updatedList) as MutableList<OptionsField>?
        }
    }


}
