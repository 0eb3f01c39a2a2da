package com.sohu.focus.customerfollowup.statistics.view.ui

/**
 * Every funnel legend item gets a null content type.
 */
class ConversionFunnelContentTypeLambda(
    private val items: List<*>
) : (Int) -> Any? {
    // No content type; the lookup only checks that the index is valid.
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
