package com.sohu.focus.customerfollowup.statistics.view.ui

/**
 * Content-type lookup that gives every item the same null type.
 */
class ClientDistributeContentTypeLambda(
    private val items: List<*>
) : (Int) -> Any? {
    // No content type; the lookup only checks that the index is valid.
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
