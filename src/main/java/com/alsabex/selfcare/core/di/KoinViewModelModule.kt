/*
 * Registers with Koin how each screen's view model and three delegates are built, all in one
 * module value. Most entries fill constructor arguments from the Koin graph with get() and take
 * the Android Application through androidApplication(), imported here as from(). Some
 * configuration objects come from ServiceLocator, outside Koin. The profile entry builds its flags
 * object at creation time as a dynamic proxy over preferences. The later entries pass the Koin
 * scope and the caller's parameters to factory functions and cast the result to the requested
 * type.
 */
package com.alsabex.selfcare.core.di

import preferences.SharedPrefBinding
import contextholder.ContextHolder
import ef.bills.BillHistoryViewModel
import ef.bills.BillSummaryViewModel
import settings.flags.QuiltFlags
import com.alsabex.selfcare.help.ChatHelpViewModel
import com.alsabex.selfcare.help.HelpViewModel
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel
import com.alsabex.selfcare.ui.bills.BillsViewModel
import com.alsabex.selfcare.ui.dialog.discount.model.DiscountAddonViewModel
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import com.alsabex.selfcare.v2.bonus.view.BonusViewModel
import com.alsabex.selfcare.v2.login.emailverif.EmailVerificationViewModel
import com.alsabex.selfcare.v2.shop.viewmodel.EntertainerViewModel
import app.network.diagnosis.SpeedTestControllerImpl
import app.observers2.TelleLinViewModel
import org.koin.android.ext.koin.androidApplication as from
import java.lang.reflect.Proxy
import config.LocaleStore
import config.AppConfig
import config.ConfigStore
import config.ServiceLocator
import app.ralretor.RalreTorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import app.args.ValueArray
import app.popups.UnlimitedDataRollOverViewModel
import app.profile.ProfileViewModel
import app.settings.PrefStore
import app.settings.FeatureFlagsHandler
import settings3.MarketingSettingsViewModel
import speedtest.SpeedTestViewModel
import app.content.mapping.SupportViewModel
import support.zendesk.ZendeskViewModel

/**
 * Nothing here is built when the module is declared; each lambda runs only when its type is
 * requested. Every get() inside it then needs a matching definition in the modules loaded with
 * this one, or resolution fails at that point.
 */
public val vmModule: Module = module {
    // from() returns the Application given to Koin at start-up; it throws if Koin was started
    // without an Android context.
    viewModel {
        BillsViewModel(
            billsRepository = get(),
            application = from()
        )
    }
    viewModel {
        // The ServiceLocator lookups run each time this view model is built, not when the module
        // loads. ServiceLocator must therefore be ready before the first profile screen opens.
        ProfileViewModel(
            profileRepository = get(),
            settingsV4Repository = get(),
            quiltDelegate = get(),
            appConfig = ServiceLocator.get(ConfigStore::class.java),
            localeStore = ServiceLocator.get(LocaleStore::class.java),
            // The flags interface is backed by a proxy over its category's preferences
            networkState = run {
                // getAnnotation returns null when QuiltFlags carries no SharedPrefBinding
                // annotation visible at runtime. The require on the next line then fails.
                val category = QuiltFlags::class.java.getAnnotation(SharedPrefBinding::class.java)
                // Proxy.newProxyInstance accepts only interfaces, so both conditions are checked
                // first. A failure throws IllegalArgumentException inside the Koin lambda, and the
                // view model is not created.
                require(QuiltFlags::class.java.isInterface && category != null) {
                    "Class ${QuiltFlags::class.java} is not an interface or lacks @Category annotation"
                }
                // Every call on the returned QuiltFlags goes to FeatureFlagsHandler.invoke. The
                // handler reads through a PrefStore bound to the annotation's category and is told
                // the interface's simple name, "QuiltFlags". Each ProfileViewModel gets its own
                // proxy and PrefStore, and ContextHolder.context must already be set.
                Proxy.newProxyInstance(
                    ContextHolder.context.classLoader,
                    arrayOf(QuiltFlags::class.java),
                    FeatureFlagsHandler(
                        PrefStore(ContextHolder.context, category),
                        QuiltFlags::class.java.simpleName
                    )
                ) as QuiltFlags
            },
            userPrefs = get(),
            credPrefs = get()
        )
    }
    // userLiveData receives the AppConfig instance from ServiceLocator, the same lookup
    // ChatHelpViewModel uses for chatConfig.
    viewModel {
        HelpViewModel(
            userPreferences = get(),
            helpRepository = get(),
            application = from(),
            instrumentation = get(),
            userLiveData = ServiceLocator.get(AppConfig::class.java)
        )
    }
    // All three arguments are resolved by type, so the parameter names do not affect which
    // definition Koin picks.
    viewModel {
        EmailVerificationViewModel(
            userService = get(),
            loginPrefs = get(),
            loginDataProvider = get()
        )
    }
    // This view model's only dependency is resolved from Koin.
    viewModel {
        ZendeskViewModel(zendeskRepository = get())
    }
    viewModel {
        EntertainerViewModel(
            entertainerRepository = get(),
            userPrefs = get()
        )
    }
    viewModel {
        DiscountAddonViewModel(
            discountAddonRepository = get(),
            accountRepository = get()
        )
    }
    // Two view models depend on AppConfig through ServiceLocator, this one and HelpViewModel, so
    // both fail if the locator has no AppConfig.
    viewModel {
        ChatHelpViewModel(
            application = from(),
            userPreferences = get(),
            chatConfig = ServiceLocator.get(AppConfig::class.java)
        )
    }
    // instrumentation is resolved from Koin by type, like the instrumentation argument of
    // HelpViewModel and SupportViewModel.
    viewModel {
        ReferralsViewModel(
            referralsRepository = get(),
            application = from(),
            instrumentation = get()
        )
    }
    // Each of the single-repository entries below resolves exactly one dependency from Koin.
    viewModel {
        MarketingSettingsViewModel(settingsRepository = get())
    }
    viewModel {
        BillHistoryViewModel(
            billsRepository = get()
        )
    }
    viewModel {
        BillSummaryViewModel(
            billsRepository = get()
        )
    }
    viewModel {
        BonusViewModel(bonusRepository = get())
    }
    viewModel {
        CirclesInfiniteViewModel(
            context = from(),
            circlesInfiniteRepository = get()
        )
    }
    // The speed-test runner is constructed directly, not taken from Koin, so a Koin override
    // cannot replace it. Every new RalreTorViewModel gets a fresh controller.
    viewModel {
        RalreTorViewModel(
            dashboardRepository = get(),
            quiltApi = get(),
            networkStats = get(),
            speedTestRunner = SpeedTestControllerImpl()
        )
    }
    // Each new SpeedTestViewModel instance also gets its own fresh controller, just as
    // RalreTorViewModel does.
    viewModel {
        // This is a separate controller from the one in RalreTorViewModel, so a test
        // started in one screen is not seen by the other.
        SpeedTestViewModel(
            diagnosisUseCase = SpeedTestControllerImpl(),
            networkStats = get()
        )
    }
    viewModel {
        UnlimitedDataRollOverViewModel(unlimitedDataRollOverRepository = get())
    }
    // from() supplies the Application, not an Activity, as the context, so this view model holds
    // the application-wide context.
    viewModel {
        TelleLinViewModel(
            context = from(),
            telleLinRepository = get()
        )
    }
    // SupportViewModel takes its repository and instrumentation from Koin by type.
    viewModel {
        SupportViewModel(
            repo = get(),
            instrumentation = get()
        )
    }
    // The view models below are built by the definition objects of this package (the ones the
    // decompiled VmModuleDefinition registers), so every screen's injection finds a provider.
    viewModel { LoginViewModelFactory(this, it) as app.login.LoginViewModel }
    // Each factory receives the Koin scope (this) and the ParametersHolder passed at injection
    // (it). The unchecked cast means a factory returning the wrong type fails with
    // ClassCastException when the view model is requested, not at compile time.
    viewModel { PaymentViewModelFactory(this, it) as app.payment3.PaymentViewModel }
    viewModel { PortInStatusViewModelFactory(this, it) as app.portin.PortInStatusViewModel }
    viewModel { SphereOrderViewModelFactory(this, it) as app.viewmodel2.SphereOrderViewModel }
    viewModel { InsuranceViewModelFactory(this, it) as app.viewmodel2.InsuranceViewModel }
    viewModel { InsuranceSummaryViewModelFactory(this, it) as app.viewmodel2.InsuranceSummaryViewModel }
    viewModel { InsuranceSharedViewModelFactory(this, it) as app.viewmodel2.InsuranceSharedViewModel }
    viewModel { DelegatingViewModelFactory(this, it) as app.orderhistory2.DelegatingViewModel }
    viewModel { ShopViewModelFactory(this, it) as app.shop.DashboardViewModel }
    // These three are plain factory definitions, not tied to a ViewModelStoreOwner, so Koin makes
    // a new object on every resolution.
    factory { QuiltDelegateFactory(this, it) as app.inapp.QuiltDelegate }
    factory { ShopRepositoryDelegateFactory(this, it) as app.shop.entertainer.ShopRepositoryDelegate }
    factory { ShopRepositoryDelegateV2Factory(this, it) as app.shop.entertainer.ShopRepositoryDelegateV2 }
    // From here on the parameters are unpacked first: it.values is spread into a ValueArray,
    // keeping call order. For example, parametersOf(id, true) arrives as ValueArray(id, true), and
    // an injection with no parameters arrives as an empty ValueArray.
    viewModel { SettingsViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.settings.viewmodel.SettingsViewModel }
    viewModel { DashboardViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.callbacks7.DashboardViewModel }
    viewModel { NpsViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.nps.viewmodel.NpsViewModel }
    viewModel { LoyaltyViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.loyalty.badges.LoyaltyViewModel }
    viewModel { RouletteViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.loyalty.badges.RouletteViewModel }
    viewModel { TelcoShopViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.TelcoShopViewModel }
    viewModel { WfhViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.WfhViewModel }
    viewModel { OffersViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.OffersViewModel }
    viewModel { QInsuranceViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.shop.quiltshop.viewmodel.QInsuranceViewModel }
    viewModel { CardViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.viewmodel3.CardViewModel }
    viewModel { OnboardingViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as com.alsabex.selfcare.v2.main.onboarding.OnboardingViewModel }
    viewModel { UsageLogsViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as usagelogs.UsageLogsViewModel }
    viewModel { PlanRenewalViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.velrivel.PlanRenewalViewModel }
    // QuiltViewModelFactory receives its parameters the same way, as a ValueArray rather than the
    // ParametersHolder.
    viewModel { QuiltViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.quilt.viewmodel.QuiltViewModel }
    viewModel { PromoViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.dashboard3.PromoViewModel }
    viewModel { QuiltStatusViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as quilt2.QuiltStatusViewModel }
    viewModel { SubscriptionViewModelFactory(this, ValueArray(*it.values.toTypedArray())) as app.subscription2.SubscriptionViewModel }
    // Unlike the entries above, this one calls the constructor directly with a single dependency
    // resolved from Koin.
    viewModel { reinstate.ReinstateViewModel(get()) }
}
