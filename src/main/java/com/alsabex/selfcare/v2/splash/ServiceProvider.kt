package com.alsabex.selfcare.v2.splash

import app.bills2.BillsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands out repositories from the Koin graph to code that holds no Koin scope of its own.
 */
class ServiceProvider : KoinComponent {
    fun billingRepository(): BillsRepository = get()
}

fun serviceProvider() = ServiceProvider()
