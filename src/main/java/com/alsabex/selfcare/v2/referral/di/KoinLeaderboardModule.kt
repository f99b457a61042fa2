/*
 * Declares Koin bindings: a LeaderboardViewModel built with one injected dependency, and a new
 * ReferralAnalytics for each ReferralTracker request.
 */
package com.alsabex.selfcare.v2.referral.di

import app.leaderboard2.LeaderboardViewModel
import app.referral2.ReferralAnalytics
import app.referral2.ReferralTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val leaderboardModule = module {
    viewModel { LeaderboardViewModel(get()) }
    factory<ReferralTracker> { ReferralAnalytics() }
}
