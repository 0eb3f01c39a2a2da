/*
 * Passes each battery value it receives straight to the fragment's needShowRemindBattery.
 */
package com.sohu.focus.customerfollowup.homepage

internal class RemindBatteryCallback(val fragment: HomePageFragment) : (Int) -> Unit {
  override fun invoke(battery: Int) {
    fragment.needShowRemindBattery(battery)
  }
}
