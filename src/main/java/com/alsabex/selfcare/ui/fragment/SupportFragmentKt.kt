/*
 * Base for support screens that pulls support dependencies from Koin and also exposes them as
 * plain Lazy fields for Java subclasses.
 */
package com.alsabex.selfcare.ui.fragment

import app.help.api.HelpApi
import app.help3.HelpTracker
import app.mapping2.ProfileVerificationHolder
import app.mapping2.ZendeskApiHolder
import org.koin.android.ext.android.inject

abstract class SupportFragmentKt : BaseFragment(){
    /**
     * Each is resolved lazily on first access, so the fragment needs a running Koin context by
     * then.
     */
    private val supportRepository: ZendeskApiHolder by inject()
    private val supportConfig: ProfileVerificationHolder by inject()
    private val supportTracker: HelpApi by inject()
    val supportHelper: HelpTracker by inject()

    /** The same dependencies as Koin's lazy holders, which the Java support screens read directly. */
    @JvmField val profileVerificationHolder: Lazy<ProfileVerificationHolder> = inject()
    @JvmField val zendeskApiHolder: Lazy<ZendeskApiHolder> = inject()
    @JvmField val helpApi: Lazy<HelpApi> = inject()
}
