/*
 * Suspending callable that passes the stored buildingId to
 * Repository.dataService.getEstateUnitStyle.
 */
package com.sohu.focus.customerfollowup.request

class GetEstateUnitStyle constructor(
    private val buildingId: Long
) {

    suspend operator fun invoke() = Repository.dataService.getEstateUnitStyle(buildingId)

}
