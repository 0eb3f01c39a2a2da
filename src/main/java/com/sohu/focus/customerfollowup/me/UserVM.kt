/*
 * UserVM keeps the LiveData state for a user and project screen: a paged project list, project
 * switching, avatar upload, profile edits and a few requests that only report back through a
 * callback. Each method starts a coroutine, awaits one Repository call, and on HttpResult.Success
 * writes LiveData or AppData for observers to react to. getProjectList shares pageNo and totalPage
 * across calls, so refresh and load-more calls depend on what earlier responses set. avatarUrl and
 * userName are read from AppData.user once, at construction.
 */
package com.sohu.focus.customerfollowup.me

import android.graphics.BitmapFactory

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ProjectItem
import com.sohu.focus.customerfollowup.data.ProjectList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.FileUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.workcard.Logger
import com.sohu.focus.customerfollowup.workcard.data.LogEvent
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.StorageUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserVM : BaseViewModel() {

    val projectList = MutableLiveData<ProjectList>()

    val projectItems = MutableLiveData<List<ProjectItem>>()

    val switchProject = MutableLiveData(false)

    /**
     * This is set only at construction and by a successful upload; editUserInfo changes AppData
     * but not this value.
     */
    val avatarUrl: MutableLiveData<String?> = MutableLiveData(AppData.user?.avatar ?: "")

    val userName: MutableLiveData<String?> = MutableLiveData(AppData.user?.name ?: "")

    val editUserInfo = MutableLiveData(false)

    val showWorkCardWifi = MutableLiveData(false)

    // 当前分页页码
    var pageNo = 1
    // 当前切换项目的分页总页
    var totalPage = Int.MAX_VALUE

    /**
     * Example: a refresh sets pageNo to 1, and a response with totalPage 3 allows two load-more
     * calls, for pages 2 and 3. A third load-more returns early because 3 >= 3, and onFinish is
     * not called.
     */
    fun getProjectList(uniqueId: Long, isRefresh: Boolean = true, onFinish: () -> Unit = {}) {
        // 刷新 重头项目列表数据
        if (isRefresh) {
            pageNo = 1
            totalPage = Int.MAX_VALUE
        } else {
            // 上拉加载 判断是否到底部了
            if (pageNo >= totalPage) {
                return
            }
            pageNo++
        }

        launch(true) {
            // Each call fetches one page of 200 items; pageNo was already advanced or reset before
            // launching, and a failed load-more moves pageNo back again.
            val result = Repository.getProjects(uniqueId, pageNo, 200)
            if (result is HttpResult.Success) {
                projectList.value = result.data
                // A missing body sets totalPage to 1, which stops later load-more calls.
                totalPage = result.data?.totalPage ?: 1

                val tempList = mutableListOf<ProjectItem>()
                // A new list is built from the current items, so appending hands observers a
                // different instance instead of the one they already hold.
                tempList.addAll(projectItems.value ?: emptyList())
                if (isRefresh) {
                    // A refresh throws away every page loaded before it.
                    tempList.clear()
                }
                result.data?.let { tempList.addAll(it.list) }
                projectItems.value = tempList
            } else if (!isRefresh) {
                pageNo--
            }
            safely(onFinish)
        }
    }

    val roleList = MutableLiveData<ProjectItem>()

    fun switchProject(uniqueId: Long, projectId: Long, roleId: Long) {
        // The flag is reset first, so observers see true only after this switch succeeds.
        switchProject.value = false
        launch {
            val result = Repository.switchProject(uniqueId, projectId, roleId)
            if (result is HttpResult.Success) {
                // The returned user is stored before AppData.switchProject runs and before
                // observers are told.
                AppData.updateUser(result.data)
                AppData.switchProject()
                switchProject.value = true
                Logger.w(LogEvent.SWITCH_PROJECT)
            } else {
                val code = (result as? HttpResult.Failure)?.code
                // Only failure code 13 shows a toast; other failures and Error results stay
                // silent.
                if(code == 13) ToastUtils.show("服务已到期，登录失败")
            }
        }
    }

    fun uploadImage(image: File, callback: () -> Unit) {
        launch {
            val result = Repository.uploadImage(image)
            if (result is HttpResult.Success) {
                // The callback runs on both paths, and on failure it runs right away without
                // deleting the file.
                avatarUrl.value = result.data
                // 清除临时文件缓存
                launch(Dispatchers.IO) {
                    // The temporary image is deleted only after a successful upload, and the
                    // callback then runs on the main dispatcher.
                    with(StorageUtil) { image.deleteAll() }
                    launch(Dispatchers.Main) {
                        callback()
                    }
                }
            } else callback()
        }
    }

    fun uploadImages(path: String, pathName:String, callback: () -> Unit) {
        launch {
            // The file at path is decoded, compressed and uploaded under pathName; failure still
            // invokes the callback.
            val bitmap = BitmapFactory.decodeFile(path)
            val fis = FileUtils.qualityCompress(bitmap)
            val result = Repository.uploadImage(pathName,fis)

            if (result is HttpResult.Success) {
                avatarUrl.value = result.data
                safely(callback)
            } else {
                launch(Dispatchers.Main) {
                    safely(callback)
                }
            }
        }
    }

    fun editUserInfo(
        name: String,
        avatar: String
    ) {
        launch {
            val result = Repository.editUserInfo(name, avatar)
            if (result is HttpResult.Success) {
                // The new user is copied from the current one with only name and avatar replaced,
                // and userName is not updated here.
                AppData.updateUser(AppData.user!!.copy(name = name, avatar = avatar))
                editUserInfo.value = true
            }
        }
    }

    /**
     * 无论请求结果如何都会回调
     */
    fun getProjectConfig(callback: () -> Unit) {
        launch {
            val result = Repository.getProjectConfig()
            if (result is HttpResult.Success) {
                safely(callback)
            } else {
                safely(callback)
            }
        }
    }

    fun suggest(suggest: String, callback: () -> Unit) {
        launch {
            // Both branches call back the same way, so the caller cannot tell whether the
            // suggestion was accepted.
            val result = Repository.suggest(suggest)
            if (result is HttpResult.Success) {
                safely(callback)
            } else {
                safely(callback)
            }
        }
    }

    fun getProjectRoleList(){
        launch {
            // A missing body becomes a default ProjectItem, and Error results are ignored.
            when(val result = Repository.getProjectRoleList()){
                is HttpResult.Success -> roleList.value = result.data ?: ProjectItem()
                is HttpResult.Failure -> ToastUtils.show(result.reason)
                is HttpResult.Error -> {}
            }
        }
    }
}
