/*
 * Turns an expiring client into its name, shaped as a CharSequence transform for joining.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.data.ExpireClient

internal object ExpireClientNameSelector1 : Function1<ExpireClient, CharSequence> {
  override fun invoke(it: ExpireClient): CharSequence = it.name
}
