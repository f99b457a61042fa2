package com.alsabex.selfcare.v2.voicemailguide.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import voicemail.VoicemailGuideViewModel

val voicemailGuideModule = module {
    // The three get() calls are resolved by Koin from other modules, in constructor order.
    viewModel { VoicemailGuideViewModel(get(), get(), get()) }
}
