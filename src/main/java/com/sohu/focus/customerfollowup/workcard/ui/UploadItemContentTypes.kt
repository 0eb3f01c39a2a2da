/*
 * Adapts a per-Record content-type function into the index-based form that lazy lists use, over a
 * fixed item list.
 */
package com.sohu.focus.customerfollowup.workcard.ui

class UploadItemContentTypes<R>(
    private val contentType: (Record) -> R,
    private val items: List<Record>
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return contentType(items[index])
    }
}
