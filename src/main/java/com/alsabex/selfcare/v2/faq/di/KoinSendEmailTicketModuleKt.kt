/*
 * Registers with Koin a view model built from one resolved dependency, and a factory that builds a
 * new HelpServiceBundle from three resolved APIs on each request.
 */
package com.alsabex.selfcare.v2.faq.di

import app.content.mapping.ZendeskUploadViewModel
import app.faq.HelpServiceBundle
import app.help.api.HelpApi
import app.upload.ZendeskApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import quilt.QuiltApi

val sendEmailTicketModule: Module = module {
    viewModel {
        ZendeskUploadViewModel(get())
    }

    factory {
        HelpServiceBundle(get<QuiltApi>(), get<HelpApi>(), get<ZendeskApi>())
    }
}
