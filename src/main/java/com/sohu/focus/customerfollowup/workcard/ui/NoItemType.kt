package com.sohu.focus.customerfollowup.workcard.ui

// Default content type for list items: none
object NoItemType: (Record) -> Nothing? {
    /**
     * Returns null for every record, so all items share one content type.
     */
    override fun invoke(record: Record): Nothing? {
        return null
    }
}
