/*
 * Declares a Koin module that binds each analytics and tracking interface to a concrete
 * implementation, so callers depend on the interface and receive the implementation when Koin
 * resolves it. Every binding except InsuranceTracker is a factory, which builds a fresh instance
 * on each get; InsuranceTracker is a single, so one instance is shared by everything that resolves
 * it, including each ShopTracker. Bindings that call androidContext() need this module loaded by a
 * Koin start that supplied the Android context.
 */
package com.alsabex.selfcare.core.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val instrumentationImplModule = module {
    factory<app.analytics.event.ContentInstrumentation> {
        app.analytics.event.EventConfirmationTrackerImpl()
    }

    factory<quest.tracking.QuestTrackingEvents> {
        quest.tracking.ClevertapQuestTracking()
    }

    factory<app.lifecycle.AppStateListener> {
        analytics.OnboardingTracker()
    }

    // Declared as single rather than factory, so every ShopTracker built below receives this same
    // instance, and any state it keeps is shared across its users.
    single<app.insurance.tracking.InsuranceTracker> {
        app.insurance.tracking.InsuranceTrackerImpl()
    }

    factory<app.callback2.SphereActionListener> {
        com.alsabex.selfcare.v2.dashboard.instrumentation.DashboardInstrumentationImpl()
    }

    factory<app.billing.analytics.BillsAnalytics> {
        app.billing.analytics.BillsAnalyticsImpl()
    }

    factory<app.profile.tracking.ProfileEditEvents> {
        app.profile.tracking.ProfileEditTracker()
    }

    // CampaignInfo comes from config.ServiceLocator rather than from Koin, so resolving
    // HelpTracker also depends on that locator being able to supply CampaignInfo at that moment.
    factory<app.help3.HelpTracker> {
        app.help3.HelpTrackerImpl(
            context = androidContext(), abTestProvider = config.ServiceLocator.get(campaign.CampaignInfo::class.java)
        )
    }

    // Resolves MoviesInstrumentation and MelviMexInstrumentation from this module. Koin looks
    // them up at resolution time, so their declaration further down does not matter.
    factory<com.alsabex.selfcare.v2.ecosystem.instrumentation.DiscoverInstrumentation> {
        app.analytics.event.DiscoverInstrumentationImpl(
            get<app.analytics.event.MoviesInstrumentation>(),
            get<app.analytics.event.MelviMexInstrumentation>()
        )
    }

    factory<app.analytics.event.QuanoVexInstrumentation> {
        app.analytics.event.QuanoVexInstrumentationImpl(androidContext())
    }

    factory<app.shop2.ShopTracker> {
        // AddonTracker is a new instance per ShopTracker, while InsuranceTracker is the shared
        // single.
        app.shop2.ShopTrackerImpl(
            addons = get<app.shop2.AddonTracker>(), insurance = get<app.insurance.tracking.InsuranceTracker>()
        )
    }

    factory<app.shop2.BooleanCallback> {
        com.alsabex.selfcare.v2.shop.instrumentation.CancelTerminationInstrumentationImpl()
    }

    // Also consumed by DiscoverInstrumentation above; being a factory, each
    // DiscoverInstrumentation gets its own instance.
    factory<app.analytics.event.MoviesInstrumentation> {
        app.analytics.event.MoviesInstrumentationImpl(androidContext())
    }

    factory<app.analytics.event.MelviMexInstrumentation> {
        app.analytics.event.MelviMexTracker(androidContext())
    }

    factory<app.voucher.VoucherActions> {
        app.voucher.VoucherActionsImpl()
    }

    factory<app.settings2.SettingsTracker> {
        app.settings2.SettingsTrackerImpl()
    }
    factory<app.shop2.AddonTracker> {
        app.shop2.AddonTrackerImpl()
    }

    factory<dramerix.ContactUsTracker> {
        dramerix.ContactUsAnalyticsTracker()
    }

    factory<app.analytics.plan.PlanUsageTracker> {
        app.analytics.plan.PlanUsageTrackerImpl()
    }

    factory<leaderboard.LeaderboardTracker> {
        leaderboard.LeaderboardTrackerImpl()
    }

    factory<app.analytics.newrelic.NewRelicTracker> {
        app.analytics.newrelic.NewRelicTrackerImpl()
    }

    factory<portin.PortInTracker> {
        portin.NewRelicPortInTracker()
    }

    factory<app.analytics7.EventTracker> {
        app.analytics7.CreditCardTracker()
    }

    factory<instrumentation.clevertap.ClevertapTracker> {
        instrumentation.clevertap.ClevertapTrackerImpl()
    }

    // SessionStore and AppConfig are looked up in the Koin graph only when this factory runs, so a
    // missing definition throws at that resolution rather than when the module is loaded.
    factory<app.provider.UserInfoProvider> {
        app.provider.SessionUserInfoProvider(
            sessionStore = get<session.SessionStore>(), appConfig = get<app.prefs.AppConfig>()
        )
    }
}
