/*
 * Takes the getCardBatLevel result requested by CardBatteryCallback and passes it unchanged to
 * needShowRemindBattery.
 */
package com.sohu.focus.customerfollowup.homepage

internal class RemindBatteryFromCardCallback(val fragment: HomePageFragment) : (Int) -> Unit {
  override fun invoke(battery: Int) {
    fragment.needShowRemindBattery(battery)
  }
}
