/*
 * Takes no parameters and returns the product list response from service unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getProductList(): AppResponse<List<ProductListBean>> {
	return service.getProductList()
}
