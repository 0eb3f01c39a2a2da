/*
 * Forwards estateId and type unchanged to dataService to get the payment type list.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getPaymentTypeList(
	estateId: String,
	type: Int
): AppResponse<PaymentTypeListBean> = dataService.getPaymentTypeList(estateId, type)
