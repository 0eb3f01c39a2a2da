package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.calendar.dialog.SingleTimeDailog
import com.sohu.focus.customerfollowup.databinding.ActivityAddClientFollowBinding
import com.sohu.focus.customerfollowup.estate.vm.PreControlEstateVM
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Date

@OptIn(ExperimentalComposeUiApi::class)
class EstatePreControlActivity : BaseActivity() {

    private lateinit var binding: ActivityAddClientFollowBinding

    private val estateVM: PreControlEstateVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)

        // Registered before the content is set so loading state from the view model is shown from
        // the first request.
        estateVM.addLoadingObserver( this, supportFragmentManager)

        // The id list arrives only through start(); a missing extra leaves selectEstateIdList as
        // it was instead of failing.
        intent.getLongArrayExtra("extra_id_list")?.toList()?.let { idList ->
            estateVM.selectEstateIdList.addAll(idList)
        }

        binding = ActivityAddClientFollowBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.composeContent.setContent {
            // These states are held by the view model, so edits from either dialog land there and
            // survive recomposition.
            var remark by remember { estateVM.remark }
            var tmsStr by remember { estateVM.hmsStr }
            var dateStr by remember { estateVM.dateStr}
            val keyboardController = LocalSoftwareKeyboardController.current
            ProvideWindowInsets {
                Column {
                    Row {
                        Text(
                            text = dateStr,
                            modifier = Modifier.clickable {
                                // The keyboard is hidden before each picker opens so it does not
                                // cover the dialog while the remark field has focus.
                                keyboardController?.hide()
                                // Fall back to tomorrow when no valid date has been picked yet
                                val time = try {
                                    // Parsing uses the same "yyyy.MM.dd" pattern the confirm
                                    // callback writes, so a picked date reopens as the dialog
                                    // default.
                                    SimpleDateFormat("yyyy.MM.dd").parse(dateStr).time
                                } catch (e: Exception) {
                                    DateUtils.nextDay(Date(), 1).time
                                }
                                val dailog = SingleTimeDailog.Builder()
                                    .title("\u9009\u62e9\u65e5\u671f")
                                    .defaultTime(time)
                                    .singleConfirmCallback { selected ->
                                        dateStr = if (selected == -1L) {
                                            ""
                                        } else {
                                            if (tmsStr.isNullOrEmpty()) {
                                                // Confirming a date with no time yet fills in the
                                                // end of that day, so the pair is never half set.
                                                tmsStr = "23:59:59"
                                            }
                                            SimpleDateFormat("yyyy.MM.dd").format(Date(selected))
                                        }
                                    }
                                    .build()
                                dailog.show(this@EstatePreControlActivity.supportFragmentManager)
                            }
                        )
                        Text(
                            text = tmsStr,
                            modifier = Modifier.clickable {
                                keyboardController?.hide()
                                TMSSelectDialog { _, str ->
                                    tmsStr = str
                                    // Picking a time without a date defaults the date to tomorrow
                                    if (str.isNotEmpty() && dateStr.isEmpty()) {
                                        dateStr = DateUtils.nextDay(1, "yyyy.MM.dd")
                                    }
                                }.show(supportFragmentManager, null)
                            }
                        )
                    }
                    TextField(
                        value = remark,
                        onValueChange = {
                            remark = if (it.length > 250) it.substring(0, 250) else it
                        }
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Callers must pass the estate ids here; the activity reads them back under the same
         * "extra_id_list" key.
         */
        fun start(context: Context, idList: LongArray) {
            val intent = Intent(context, EstatePreControlActivity::class.java)
            intent.putExtra("extra_id_list", idList)
            context.startActivity(intent)
        }
    }
}
