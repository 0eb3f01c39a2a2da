package com.sohu.focus.customerfollowup.data

/**
 * entity for team
 */
data class Team(val name: String, val teamId: Long, val secondTeam: Boolean = false)
