/*
 * Fetches layout-price data from Repository with the map fixed at construction; the map is not
 * read from the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository

class LayoutPriceRequest(private val hashMap: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.getLayoutPrice(hashMap)
}
