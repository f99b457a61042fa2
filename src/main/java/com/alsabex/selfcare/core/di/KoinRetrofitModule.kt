/*
 * Registers, in one Koin module declaration, the call-adapter and converter factories, a Retrofit
 * builder, six named Retrofit definitions and the service interfaces built on them. A request for
 * a service resolves the named Retrofit that its definition asks for. Retrofit's create then turns
 * the interface into a proxy that issues its HTTP calls. Every entry uses factory, so each
 * injection reruns its definition, and the named Retrofit definition behind it, rather than
 * reusing an earlier instance. The Kotlin class is the lookup key, so two interfaces that share a
 * simple name in different packages register separately.
 */
package com.alsabex.selfcare.core.di

import addon.api.AddonApi
import addons.AddonV2Api
import addonservice.AddonServiceApi
import api.service.AccountService
import api.service.AccountWorkflowApi
import api.service.BonusApi
import api.service.DashboardApi
import api.service.InsuranceApi
import api.service.NotificationApi
import api.service.NpsApi
import api.service.PlanRatesApi
import api.ProfileV1Api
import api.service.PromotionApi
import api.service.RegistrationApi
import api.SettingsV1Api
import api.service.CalvaFenApi
import api.service.ZendeskApi
import network.auth.LoginApi
import app.network2.AddonPurchaseBannerApi
import billing.api.BillingApi
import discount.DiscountAddonApi
import discover.network.DiscoverApi
import app.help.api.HelpApi
import integration.EiApi
import management.AmApi
import app.network.api.AccountPlanApi
import app.network.api.LoyaltyChallengeApi
import app.network.api.PaymentCardApi
import app.network.api.SubscriptionApi
import ofs.OfsApi
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.ModuleDeclaration
import plan.PlanApi
import profile.ProfileApi
import quilt.QuiltApi
import app.quilt.api.QuiltPageApi
import redirect.RedirectApi
import referral.api.ReferralApi
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.rewards3.VaRetrofitService
import api.service.SettingsApi
import shop.ShopApi
import ticketing.OrderApi
import app.usagelogs.UsageLogsApi
import app.api.PageApi
import repository.VouchersApi

// Retrofit factories, the named Retrofit instances and the service APIs created from them.
val RetrofitModuleDefinition: ModuleDeclaration = {
    factory { RxJava2CallAdapterFactory.create() } bind CallAdapter.Factory::class
    factory { GsonConverterFactory.create() } bind Converter.Factory::class
    factory { ScalarsConverterFactory.create() } bind Converter.Factory::class
    factory(definition = RetrofitBuilderProvider)
    // Each named Retrofit is built by its factory object, on the HTTP client and converters that
    // the factory names.
    factory<Retrofit>(named("account")) { ScalarsApiRetrofitFactory(this, it) as Retrofit }
    factory(named("retrofit_caching")) { CachingApiRetrofitFactory(this, it) }
    factory<Retrofit>(named("dashboard")) { ApiRetrofitFactory(this, it) as Retrofit }
    factory(named("base")) { GsonApiRetrofitFactory(this, it) }
    factory(named("legacy_client_api_builder")) { LegacyApiRetrofitFactory(this, it) }
    factory(named("redirect"), definition = RedirectRetrofitProvider)
    factory {
        // Most services are built on the "base" Retrofit. get is called here without parameters,
        // so the "base" definition receives an empty parameter holder as it. Because this service
        // definition is itself a factory, a Retrofit is requested anew each time HelpApi is
        // injected.
        get<Retrofit>(named("base")).create(HelpApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(DiscoverApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(ReferralApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(ProfileApi::class.java)
    }
    factory {
        // RedirectApi is the only inline service created on the "redirect" Retrofit, which comes
        // from RedirectRetrofitProvider rather than a factory object. Whatever configuration that
        // provider applies reaches this service and not the "base" ones.
        get<Retrofit>(named("redirect")).create(RedirectApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(ShopApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(DiscountAddonApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(VaRetrofitService::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(BillingApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(SettingsV1Api::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AccountWorkflowApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(PlanRatesApi::class.java)
    }
    factory {
        // This is api.service.SettingsApi. app.settings3.SettingsApi further down is a different
        // class, so both definitions coexist and a caller gets the one matching its import.
        get<Retrofit>(named("base")).create(SettingsApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(NotificationApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(InsuranceApi::class.java)
    }
    factory {
        // This type is fully qualified because InsuranceApi is already imported from api.service.
        // The two are distinct class keys in Koin, so injecting InsuranceApi resolves whichever
        // package the caller imported.
        get<Retrofit>(named("base")).create(app.insurance2.InsuranceApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(ProfileV1Api::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(CalvaFenApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(OfsApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(BonusApi::class.java)
    }
    factory {
        // AccountService alone uses the "account" Retrofit, whose definition casts the
        // ScalarsApiRetrofitFactory result to Retrofit. Its client and converters are the ones
        // that factory names, not those behind "base".
        get<Retrofit>(named("account")).create(AccountService::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(PromotionApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(ZendeskApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(NpsApi::class.java)
    }
    factory {
        // DashboardApi alone is created on the "dashboard" Retrofit, which ApiRetrofitFactory
        // builds and its definition casts to Retrofit.
        get<Retrofit>(named("dashboard")).create(DashboardApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(RegistrationApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(OrderApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(LoginApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AddonApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(PlanApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AddonV2Api::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AddonServiceApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AmApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(UsageLogsApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(EiApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(QuiltPageApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AddonPurchaseBannerApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(LoyaltyChallengeApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(QuiltApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(AccountPlanApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(PaymentCardApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(SubscriptionApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(PageApi::class.java)
    }
    factory {
        // This type is qualified to keep it apart from the imported profile.ProfileApi registered
        // above. Koin keys each by its own class, so neither definition replaces the other.
        get<Retrofit>(named("base")).create(api.service.ProfileApi::class.java)
    }
    factory {
        get<Retrofit>(named("base")).create(app.settings3.SettingsApi::class.java)
    }
    factory {
        // This is the last inline create call. The entries after it take their definitions from
        // provider objects instead.
        get<Retrofit>(named("base")).create(VouchersApi::class.java)
    }
    factory(definition = AppAddonApiProvider)
    factory(definition = UnlimitedDataRollOverApiProvider)
    factory(definition = SurveyApiProvider)
    // CreditCardUpdateApi goes through the "redirect" Retrofit, like RedirectApi.
    factory(definition = CreditCardUpdateApiProvider)
}
