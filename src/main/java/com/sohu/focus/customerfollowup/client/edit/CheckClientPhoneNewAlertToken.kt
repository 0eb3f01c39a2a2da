package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.kernel.utils.TypeToken

/**
 * Type of the alert carried as a JSON string in the "data" field of a failed phone check.
 */
class CheckClientPhoneNewAlertToken : TypeToken<CheckClientPhoneAlert>()
