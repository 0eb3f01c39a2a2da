/*
 * Turns an expiring client into its id as text, shaped as a CharSequence transform.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.data.ExpireClient

internal object ExpireClientIdSelector1 : Function1<ExpireClient, CharSequence> {
  override fun invoke(it: ExpireClient): CharSequence = it.id.toString()
}
