package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.kernel.utils.TypeToken

/**
 * Type of the raw body of a failed phone check.
 */
class CheckClientPhoneNewMapToken : TypeToken<Map<String, Any>>()
