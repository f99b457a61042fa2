/*
 * Declares the Koin module that wires the sphere feature: view models, analytics trackers, the
 * Retrofit-backed SphereApi, a qualified Gson type adapter factory and data holders. Most
 * constructor arguments are resolved by type through get(), so each one needs a matching
 * definition in a loaded module at the moment the object is created, not when the module loads.
 * Two view models instead receive a LoginFlags proxy from createProxy, which reads the
 * SharedPrefBinding annotation and routes interface calls through FeatureFlagsHandler over a
 * PrefStore. Two others take an ErrorLiveDataHolder from ServiceLocator rather than from Koin.
 */
package com.alsabex.selfcare.v2.sphere.di

import contextholder.ContextHolder
import app.prefs.CredentialsAccessor
import viewmodel2.LoginCheckViewModel
import viewmodel2.RefreshViewModel
import app.render.RedeliverySuccessViewModel
import org.koin.android.ext.koin.androidContext
import com.alsabex.selfcare.v2.sphere.service.gson.SphereTypeAdapterFactory
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupViewModel
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.SphereCardOrderViewModelV2
import com.alsabex.selfcare.v2.sphere.view.pin.acct.SpherePinUnlockViewModel
import com.google.gson.TypeAdapterFactory
import network.auth.LoginApi
import profile.ProfileApi
import app.passport.PassportActivationViewModel
import app.passport.PassportListViewModel
import sphere.SphereOrderViewModel
import networkproxy.ErrorLiveDataHolder
import config.ServiceLocator
import sphere.pin.ChangePinViewModel
import sphere.pin.CreatePinConfirmViewModel
import sphere.pin.PinUnlockViewModel
import sphere.pin.PinCreateSuccessViewModel
import sphere.pin.PinCreateViewModel
import cardpin.ActivateCardViewModel
import cardpin.ChangeCardPinViewModel
import cardpin.UnlockCardViewModel
import pinreset.SpherePinResetViewModel
import app.sphere.LoginSphereRepository
import app.sphere.SphereDataHolder
import spheredata.SphereCheckOutDataSource
import spheredata.SphereOrderDataSource
import app.sphere.SphereStateHolder
import app.analytics.sphere.CardTransactionTracker
import app.analytics.sphere.CardTransactionTrackerImpl
import app.analytics.sphere.PassportActivationTracker
import app.analytics.sphere.PassportActivationTrackerImpl
import app.analytics.sphere.SphereActivationTracker
import app.analytics.sphere.SphereActivationTrackerImpl
import app.analytics.sphere.SphereCardTracker
import app.analytics.sphere.SphereCardTrackerImpl
import app.analytics.sphere.SphereOnboardingTracker
import app.analytics.sphere.SphereOnboardingTrackerImpl
import app.settings.PrefStore
import app.settings.FeatureFlagsHandler
import app.sphere2.SpherePrefsStore
import preferences.SharedPrefBinding
import paging.SphereApi
import settings.flags.LoginFlags
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.state.ByteStateViewModel
import app.provider.UserInfoProvider
import java.lang.reflect.Proxy
import retrofit2.Retrofit
import sphere.SphereDelAcctViewModel
import card.CardStateViewModel
import viewmodel.SphereCountriesViewModel
import sphereekyc.SphereEkycViewModel
import activation.PhysicalCardViewModel
import um.SphereSessionViewModel
import sphere.viewmodel.BooleanViewModel
import sphere.viewmodel.CardLockViewModel
import session.SessionStore
import app.sphere.transactions.SphereEventHandler
import app.sphere.transactions.TransactionsViewModel

/**
 * viewModel definitions build a new instance whenever Koin is asked for one, and the Android
 * ViewModelStore keeps it alive for its owner; each bare get() is resolved from the type of the
 * matching constructor parameter.
 */
val sphereModule = module {
    viewModel {
        SphereCardOrderViewModelV2(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        val sphereApi = get<SphereApi>()
        val sessionStore = get<SessionStore>()
        val spherePrefs = get<SpherePrefsStore>()
        val loginApi = get<LoginApi>()
        val userInfoProvider = get<UserInfoProvider>()
        // LoginFlags is built by createProxy rather than get(), so every new
        // SphereDelAcctViewModel receives its own proxy and PrefStore.
        val loginFlags = createProxy<LoginFlags>()

        SphereDelAcctViewModel(
            sphereApi,
            sessionStore,
            spherePrefs,
            loginApi,
            userInfoProvider,
            loginFlags
        )
    }
    viewModel { TransactionsViewModel(get(), get()) }
    viewModel { SphereEventHandler(get()) }
    viewModel { SphereSessionViewModel(get(), get()) }
    viewModel { PinCreateViewModel() }
    viewModel { SpherePinUnlockViewModel(get(), get()) }
    viewModel { CreatePinConfirmViewModel(get(), get()) }
    viewModel { RefreshViewModel(get()) }
    viewModel { ByteStateViewModel() }
    viewModel { PinCreateSuccessViewModel() }
    viewModel { RedeliverySuccessViewModel() }
    viewModel { ChangePinViewModel(get(), get(), get()) }
    // ErrorLiveDataHolder comes from ServiceLocator at creation time, not from Koin, so this and
    // ActivateCardViewModel depend on that locator being able to supply it.
    viewModel { ChangeCardPinViewModel(get(), get(), get(), ServiceLocator.get(ErrorLiveDataHolder::class.java)) }
    viewModel { CardStateViewModel(get(), get()) }
    viewModel { ActivateCardViewModel(get(), get(), get(), ServiceLocator.get(ErrorLiveDataHolder::class.java)) }
    viewModel { BooleanViewModel() }
    viewModel { CardLockViewModel(get(), get()) }
    viewModel { UnlockCardViewModel(get(), get(), get()) }
    viewModel { SphereTopupViewModel(get(), get(), get(), get<CredentialsAccessor>(), get<ProfileApi>()) }

    viewModel {
        val sessionStore = get<SessionStore>()
        val spherePrefs = get<SpherePrefsStore>()
        val loginApi = get<LoginApi>()
        // LoginFlags is built the same way as for SphereDelAcctViewModel, so LoginCheckViewModel
        // gets a fresh proxy each time it is created.
        val loginFlags = createProxy<LoginFlags>()

        LoginCheckViewModel(
            sessionStore,
            spherePrefs,
            loginApi,
            loginFlags
        )
    }
    viewModel { PinUnlockViewModel(get(), get()) }
    viewModel { SphereCountriesViewModel(get(), get()) }
    viewModel { SphereEkycViewModel(get(), get()) }
    viewModel { PhysicalCardViewModel(get(), get()) }
    viewModel { SpherePinResetViewModel(get(), get(), get()) }
    viewModel { PassportListViewModel(get()) }
    viewModel { PassportActivationViewModel(get(), get()) }
    viewModel { SphereOrderViewModel(get(), get(), get(), get(), get()) }

    // Trackers are singletons bound to their interface types: consumers must ask for the
    // interface, and all of them share one instance per Koin application.
    single<SphereActivationTracker> { SphereActivationTrackerImpl() }
    single<SphereCardTracker> { SphereCardTrackerImpl() }
    single<SphereOnboardingTracker> { SphereOnboardingTrackerImpl() }
    single<CardTransactionTracker> { CardTransactionTrackerImpl() }
    single<PassportActivationTracker> { PassportActivationTrackerImpl() }

    // This is a factory, so each resolution calls Retrofit.create again and returns a new service
    // proxy; it fails if no Retrofit is bound under the "base" qualifier.
    factory {
        get<Retrofit>(named("base"))
            .create(SphereApi::class.java)
    }

    // It is registered only under the "sph" qualifier, so a plain get<TypeAdapterFactory>() will
    // not find it; androidContext() throws unless Koin was started with an Android context.
    single<TypeAdapterFactory>(qualifier = named("sph")) {
        SphereTypeAdapterFactory(androidContext())
    }

    // These are factories, so every injection gets a new object and nothing they hold is shared
    // between consumers through Koin.
    factory { SphereDataHolder(get()) }
    factory { SphereOrderDataSource(get()) }
    factory { SphereCheckOutDataSource(get()) }
    factory { SphereStateHolder(get()) }
    factory { LoginSphereRepository(get(), get()) }
}

/** Creates a preferences proxy for an interface annotated with [SharedPrefBinding]. */
private inline fun <reified T : Any> createProxy(): T {
    // getAnnotation returns null when T carries no SharedPrefBinding, and require then throws
    // IllegalArgumentException, as it also does when T is a class; the annotation itself is handed
    // to PrefStore and T's simple name to FeatureFlagsHandler.
    val category = T::class.java.getAnnotation(SharedPrefBinding::class.java)
    require(T::class.java.isInterface && category != null) {
        "Class ${T::class.java} is not an interface or lacks @Category annotation"
    }
    // Each call builds a new proxy and PrefStore on ContextHolder.context, outside the Koin graph.
    // The cast to T holds because T is the only interface the proxy implements.
    return Proxy.newProxyInstance(
        ContextHolder.context.classLoader,
        arrayOf<Class<*>>(T::class.java),
        FeatureFlagsHandler(PrefStore(ContextHolder.context, category), T::class.java.simpleName)
    ) as T
}
