/*
 * Fixed identifiers for page appear and disappear, individual pages and the work-card log; each
 * constant's name is its identifier.
 */
package com.sohu.focus.customerfollowup.api.entity

/**
 *
 * AppletEventIds
 */
enum class Events {
    PageAppear,
    PageDisappear,
    ClientListPage,
    EstatePage,
    ClientAnalysisPage,
    EstateAnalysisPage,
    PlanPage,
    PublicPoolPage,
    AddClientPage,
    EditClientPage,
    AddFollowPage,
    WorkCardLog
}
