/*
 * Accepts a structure and an index and ignores both, for callers that require such a handler.
 */
package com.sohu.focus.customerfollowup.estate

import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure

internal object NoOpStructureAction : Function2<RealEstateStructure, Int, Unit> {
    override fun invoke(structure: RealEstateStructure, index: Int) {
    }
}
