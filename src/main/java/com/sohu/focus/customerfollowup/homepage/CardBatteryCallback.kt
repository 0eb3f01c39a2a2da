/*
 * Gets a file count: a count above zero goes to the fragment's needShowRemindRecord, while zero or
 * less asks WorkCardClient.getCardBatLevel and sends its result to RemindBatteryFromCardCallback.
 */
package com.sohu.focus.customerfollowup.homepage

import com.sohu.focus.customerfollowup.workcard.WorkCardClient

internal class CardBatteryCallback(val fragment: HomePageFragment) : (Int) -> Unit {
  override fun invoke(fileCount: Int) {
    if (fileCount > 0) {
      fragment.needShowRemindRecord(fileCount)
    } else {
      WorkCardClient.getCardBatLevel(RemindBatteryFromCardCallback(fragment))
    }
  }
}
