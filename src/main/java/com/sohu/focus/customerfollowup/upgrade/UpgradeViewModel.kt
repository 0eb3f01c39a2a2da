package com.sohu.focus.customerfollowup.upgrade

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.BuildConfig
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

/**
 * The newest version for the About page: versionInfo holds it when it is newer than this build
 * (an empty versionStr when this build is the newest).
 */
class UpgradeViewModel : BaseViewModel() {

    val versionInfo = MutableLiveData<VersionInfo?>()

    /**
     * Only a successful request changes versionInfo. On failure it keeps its previous value, which
     * is null before any success.
     */
    fun getNewestVersion() {
        launch {
            val result = Repository.getNewestVersion(BuildConfig.VERSION_NAME)
            if (result is HttpResult.Success) {
                versionInfo.value = result.data
            }
        }
    }
}
