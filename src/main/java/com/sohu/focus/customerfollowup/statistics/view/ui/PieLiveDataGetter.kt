/*
 * Exposes the view model's layoutPieData as a no-argument getter; each call reads the property
 * again rather than caching it.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.lifecycle.LiveData
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData

internal class PieLiveDataGetter(
    private val viewModel: HouseSourceVM,
) : () -> LiveData<HSPieData> {

    override fun invoke(): LiveData<HSPieData> {
        return viewModel.layoutPieData
    }

}
