/*
 * Launches a screen that receives a list of ids from its caller and shows Compose content inside a
 * view-binding layout. Callers use start, which puts the ids in the intent. onCreate copies the
 * ids into the shared view model before the content is built. The Compose content then reads
 * remark, date and time values from that same view model.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.databinding.ActivityAddClientFollowBinding
import com.sohu.focus.customerfollowup.estate.vm.PreControlEstateVM
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat

@OptIn(ExperimentalComposeUiApi::class)
class EstatePreControlActivity : BaseActivity() {

    private lateinit var binding: ActivityAddClientFollowBinding

    val estateVM: PreControlEstateVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)

        estateVM.addLoadingObserver( this, supportFragmentManager)

        // If the extra is absent, nothing is added. Otherwise every id is appended to the view
        // model's existing selection.
        intent.getLongArrayExtra("extra_id_list")?.toList()?.let { idList ->
            estateVM.selectEstateIdList.addAll(idList)
        }

        binding = ActivityAddClientFollowBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.composeContent.setContent {
            // remember reads each view model value once and keeps that same object across
            // recompositions.
            val remark = remember { estateVM.remark }
            val tmsStr = remember { estateVM.hmsStr }
            val dateStr = remember { estateVM.dateStr }
            val keyboardController = LocalSoftwareKeyboardController.current
            ProvideWindowInsets {
                EstatePreControlOnCreateContent(remark, keyboardController, this@EstatePreControlActivity, dateStr, tmsStr)
            }
        }
    }

    companion object {

        fun start(context: Context, idList: LongArray) {
            val intent = Intent(context, EstatePreControlActivity::class.java)
            // This key must match the one read in onCreate, or the id list arrives empty.
            intent.putExtra("extra_id_list", idList)
            context.startActivity(intent)
        }
    }
}
