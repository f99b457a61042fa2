package com.alsabex.selfcare.v2.voicemailguide.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import voicemail.VoicemailGuideViewModel

val voicemailGuideModule = module {
    // The get() call is resolved by Koin from another module.
    viewModel { VoicemailGuideViewModel(get()) }
}
