/*
 * Opens DimensionManagementActivity1 through an activity-result launcher from the fragment's
 * activity. Its result goes to whatever callback the launcher was created with.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import kotlin.jvm.functions.Function0

class OpenDimensionManagement(
    private val dimensionManageLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val fragment: DimensionAnalysisFragment
) : Function0<Unit> {
    /**
     * requireActivity throws if the fragment is not attached, so this may only run while it is.
     */
    override fun invoke() {

        //跳转到管理页面
        dimensionManageLauncher.launch(
            Intent(
                fragment.requireActivity(),
                DimensionManagementActivity1::class.java
            )
        )

    }
}
