/*
 * Returns the view model's layoutLiveData, not a separate table field, reading the property on
 * every call.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.lifecycle.LiveData
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData

internal class TableLiveDataGetter(
    private val viewModel: HouseSourceVM,
) : () -> LiveData<List<HSTableData>> {

    override fun invoke(): LiveData<List<HSTableData>> {
        return viewModel.layoutLiveData
    }

}
