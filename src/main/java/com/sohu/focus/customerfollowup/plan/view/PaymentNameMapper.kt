package com.sohu.focus.customerfollowup.plan.view

import com.sohu.focus.customerfollowup.plan.data.PaymentData

/** Maps a payment option to its display name. */
object PaymentNameMapper : (PaymentData) -> String {
  /**
   * Returns the name unchanged, so the picker shows exactly what the selection handler stores as
   * the description.
   */
  override fun invoke(data: PaymentData): String = data.name
}
