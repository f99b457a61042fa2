package com.alsabex.selfcare.ui.fragment

/**
 * Dashboard screen: a leaderboard entry's details; its arguments carry "leader_model" and "is_from_golden_ticket_entry". The dashboard opens it under TAG.
 */
class LeaderBoardDetailFragment : BaseFragment() {

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "LeaderBoardDetailFragment"
    }
}
