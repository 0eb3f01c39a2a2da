/*
 * Sends one card number to Repository.service's checkCardNum call, suspending until it replies.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkCardNumRule(cardNum: String) =
    Repository.service.checkCardNum(cardNum)
