/*
 * Registers with Koin how to build the app's repositories, API holders, parsers and mappers, each
 * from dependencies that get() resolves by type when the entry is requested. Almost every entry is
 * a factory, so each injection builds a fresh instance. DashboardRepository and TempTokenStore are
 * singles, kept and shared for the life of the Koin application. Two entries also build
 * preference-backed flag interfaces inline through java.lang.reflect.Proxy. The module builds
 * nothing until it is loaded into a Koin application together with the modules that supply the
 * types its get() calls ask for.
 */
package com.alsabex.selfcare.core.di

import app.addon.api.TelleLinRepository
import addon.api.AddonRepository
import app.api.WidgetApis
import app.bills2.BillsRepository
import preferences.SharedPrefBinding
import app.dashboard.repo.DashboardRepository
import app.faq.FaqRepository
import contextholder.ContextHolder
import app.handlers.AvatarUploader
import app.locale.LocaleManager
import app.mapping.HelpRepository
import app.mapping2.AccountService
import app.mapping2.AnalyticsApiHolder
import app.mapping2.BonusResponseParser
import app.mapping2.InsuranceRepository
import app.mapping2.PlanRepository
import app.mapping2.ProfileVerificationHolder
import app.mapping2.PromotionsApiHolder
import app.mapping2.RegistrationApiHolder
import app.mapping2.RewardsApiHolder
import app.mapping2.SettingsRepository
import app.mapping2.TempTokenStore
import app.mapping2.ZendeskApiHolder
import app.nps.mapping.CardMapper
import app.offers.ProductOfferRepository
import app.pages.PageRepository
import promo.PromoRepository
import repository.VouchersRepository
import app.payment3.PaymentRepository
import app.quilt.api.QuiltApiHolder
import app.rewards3.RewardsFetcher
import app.settings.FeatureFlagsHandler
import app.settings.PrefStore
import app.settings3.SettingsRepository as SettingsRepository3
import api.ApiService
import app.usagelogs.UsageLogsRepository
import app.wallet.WalletRepository
import com.alsabex.selfcare.core.repository.TelcoRepositoryV4
import settings.flags.LoginFlags
import settings.flags.QuiltFlags
import discount.DiscountApiHolder
import app.referrals.data.ReferralsRepository
import rollover.UnlimitedDataRollOverApiHolder
import shop.ShopApiHolder
import shop.ShopApiProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import java.lang.reflect.Proxy

/**
 * Each get() is resolved by the type that the constructor parameter expects. A dependency with no
 * definition in any loaded module therefore fails only when an entry that needs it is first
 * requested, not when this module is loaded.
 */
val repoModule: Module = module {
    factory { BonusResponseParser(get(), get(), get(), get()) }
    factory {
        PlanRepository(get())
    }
    // This app.mapping2.SettingsRepository is a different type from
    // app.settings3.SettingsRepository, imported as SettingsRepository3. Koin keys its definitions
    // by type, so both entries coexist and neither replaces the other.
    factory {
        SettingsRepository(
            get(), get()
        )
    }

    factory {
        InsuranceRepository(get())
    }
    // The fully qualified name keeps this InsuranceRepository apart from the app.mapping2 one
    // above. Each has its own definition, and a consumer gets whichever type its parameter
    // declares.
    factory {
        app.insurance2.InsuranceRepository(get())
    }

    // The QuiltFlags proxy below sits inside the factory lambda. Every AvatarUploader resolution
    // therefore builds a new proxy, PrefStore and FeatureFlagsHandler rather than sharing one.
    factory {
        AvatarUploader(
            get(),
            get(),
            get(),
            get(),
            run {
                // Flags interface backed by preferences through a dynamic proxy
                val category = QuiltFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
                // Only an interface can sit behind a java.lang.reflect.Proxy, and the @SharedPrefBinding
                // value picks the PrefStore, so failing here gives a clear message instead of an
                // error from newProxyInstance or a store with no category.
                require(QuiltFlags::class.java.isInterface && category != null) {
                    "Class ${QuiltFlags::class.java} is not an interface or lacks @Category annotation"
                }
                // The proxy has to be built after the require check, because category is passed to
                // PrefStore and must not be null there; method calls on QuiltFlags then go to
                // FeatureFlagsHandler.
                Proxy.newProxyInstance(
                    ContextHolder.context.classLoader,
                    arrayOf(QuiltFlags::class.java),
                    FeatureFlagsHandler(PrefStore(ContextHolder.context, category), QuiltFlags::class.java.simpleName)
                ) as QuiltFlags
            }
        )
    }
    factory {
        RewardsApiHolder(
            get()
        )
    }
    factory {
        ZendeskApiHolder(
            get()
        )
    }
    factory { PromotionsApiHolder(get()) }
    factory { AnalyticsApiHolder(get()) }
    factory { AccountService(get()) }
    factory { RegistrationApiHolder(get()) }
    factory { BillsRepository(get()) }
    factory {
        ProfileVerificationHolder(
            get(),
            get()
        )
    }
    factory { HelpRepository(get(), get(), get()) }
    factory {
        ReferralsRepository(
            get()
        )
    }
    factory {
        ProductOfferRepository(get())
    }
    // Bound as the ApiService type, so get<ApiService>() returns TelcoRepositoryV4;
    // asking for TelcoRepositoryV4 itself is not resolved by this binding.
    factory<ApiService> {
        // Named arguments only decide which parameter each get() fills. The type Koin looks up
        // still comes from that parameter's declared type, so two parameters of the same type
        // receive the same kind of instance.
        TelcoRepositoryV4(
            bonusRepository = get(),
            promotionsRepository = get(),
            planRepository = get(),
            settingsV4Repository = get(),
            zendeskRepository = get(),
            analyticsRepository = get(),
            profileV4Repository = get(),
            accountRepository = get(),
            registrationRepository = get(),
            userService = get(),
            billsRepository = get(),
            referralsRepository = get(),
            commonEventTransportManager = get(),
            inAppConfig = get(),
            loginPrefs = get(),
            verificationRepo = get(),
            loginFlags = run {
                // Flags interface backed by preferences through a dynamic proxy
                val category = LoginFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
                // Same check as for QuiltFlags: LoginFlags must be an interface carrying
                // @SharedPrefBinding, or creating the ApiService fails with this message.
                require(LoginFlags::class.java.isInterface && category != null) {
                    "Class ${LoginFlags::class.java} is not an interface or lacks @Category annotation"
                }
                // As with QuiltFlags, this proxy is created again on every ApiService resolution,
                // because it is built inside the factory rather than bound once.
                Proxy.newProxyInstance(
                    ContextHolder.context.classLoader,
                    arrayOf(LoginFlags::class.java),
                    FeatureFlagsHandler(PrefStore(ContextHolder.context, category), LoginFlags::class.java.simpleName)
                ) as LoginFlags
            },
        )
    }
    factory { ShopApiProvider(get()) }
    factory {
        WalletRepository(
            get()
        )
    }

    factory {
        // The SettingsApi type argument is written out for the first parameter. The remaining
        // arguments are inferred from the constructor's parameter types in the usual way.
        SettingsRepository3(
            settingsApi = get<app.settings3.SettingsApi>(),
            accountApi = get(),
            settingsV4Api = get(),
            planSwitchApi = get(),
            inAppConfig = get(),
            securityPrefs = get(),
            userPreferences = get(),
            credentialsPreferences = get(),
            verificationRepo = get(),
        )
    }
    factory { ShopApiHolder(get()) }
    factory { DiscountApiHolder(get(), get()) }
    // Because this is single, DashboardRepository is built on first request and then reused. Any
    // state it holds is seen by every consumer, unlike the factory entries around it.
    single { DashboardRepository(get(), get(), get()) }
    factory { AddonRepository(get()) }
    factory { UnlimitedDataRollOverApiHolder(get()) }
    factory { TelleLinRepository(get()) }
    factory { FaqRepository(get()) }
    factory { CardMapper(get()) }
    factory { PageRepository(get()) }
    // PromoRepository takes no dependencies, yet as a factory it still yields a separate instance
    // for each injection. LocaleManager below behaves the same way.
    factory { PromoRepository() }
    factory { VouchersRepository(get()) }
    // androidContext() returns the Context given to the Koin application at start-up. If none was
    // registered, resolving QuiltApiHolder fails at that point.
    factory { QuiltApiHolder(androidContext(), get()) }
    factory { UsageLogsRepository(get()) }
    factory { WidgetApis(get(), get()) }
    factory { LocaleManager() }
    factory { PaymentRepository(get()) }
    // TempTokenStore is single, so whatever it stores is shared across all consumers that resolve
    // it, rather than lost with a per-request instance.
    single { TempTokenStore(get()) }
    // Like the other factories, RewardsFetcher is built anew for each injection from whatever
    // definition Koin holds for its one constructor dependency.
    factory { RewardsFetcher(get()) }
}
