/*
 * Loads the products the user may open and one project setting, and publishes each through
 * LiveData for observers. getProductList launches a coroutine that calls the repository. It keeps
 * only accessible products whose ids are in a fixed set, sets the list to null on any non-success
 * result, and then runs the callback in every branch. getProjectConfig runs on its own and sets
 * allowProspectusCreate from whether the config's type list contains 2, falling back to false on
 * failure.
 */
package com.sohu.focus.customerfollowup.work

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.work.model.ProductData
import com.sohu.focus.kernel.request.HttpResult

import kotlinx.coroutines.Job

class WorkVM : BaseViewModel() {

    /**
     * Starts as an empty list. After a load it holds the filtered list, which is empty if the
     * response had no data, or null if the request failed, so observers can tell failure from "no
     * products".
     */
    val productList = MutableLiveData<List<ProductData>?>(listOf())

    /**
     * Returns the launched Job so callers can wait for or cancel the load. The callback runs only
     * after productList has been updated.
     */
    fun getProductList(callback: () -> Unit = {}) : Job {
        return launch (true) {
            when (val baseEntity = Repository.getProductList()) {
                is HttpResult.Success -> {
                    val data = baseEntity.data
                    // Only products the user may access and whose ids are supported here
                    productList.value = data?.filter {
                        // Example: a product with productId 18 and hasAccess false is dropped, and
                        // one with productId 13 is dropped even with access.
                        it.hasAccess && (it.productId == 12 || it.productId == 18 || it.productId == 11 || it.productId == 9 || it.productId == 10 || it.productId == 20 || it.productId == 24 || it.productId == 28 || it.productId == 31 || it.productId == 33)
                    } ?: listOf()
                    callback.safely()
                }
                is HttpResult.Failure -> {
                    productList.value = null
                    callback.safely()
                }
                else -> {
                    // Any result other than Success or Failure is handled the same as a failure.
                    productList.value = null
                    callback.safely()
                }
            }
        }
    }

    /**
     * Null means the config loaded but had no data or no type list. False is both the starting
     * value and the failure fallback.
     */
    val allowProspectusCreate = MutableLiveData<Boolean?>(false)

    fun getProjectConfig() {
        launch {
            when (val baseEntity = Repository.getProjectConfig()) {
                is HttpResult.Success -> {
                    val data = baseEntity.data
                    // The safe calls make this null, not false, when data or its list is absent.
                    allowProspectusCreate.value = data?.estateProspectusTypeList?.contains(2)
                }
                else -> {
                    allowProspectusCreate.value = false
                }
            }
        }
    }
}
