/*
 * Base for profile screens that adds Koin-injected profile edit events and an insurance repository
 * to HomeBaseFragment.
 */
package com.alsabex.selfcare.ui.fragment

import app.home2.HomeBaseFragment
import app.mapping2.InsuranceRepository
import org.koin.android.ext.android.inject
import app.profile.tracking.ProfileEditEvents

abstract class ProfileFragmentKt : HomeBaseFragment() {
    protected val profileDependency: ProfileEditEvents by inject()
    protected val profileHelper : InsuranceRepository by inject()
}
