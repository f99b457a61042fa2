package app.profile

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.handlers.AvatarUploader
import app.mapping2.SettingsRepository
import app.prefs.AppConfig
import app.prefs.UserPreferences
import config.ConfigStore
import config.LocaleStore
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import profilemenu.ProfileItem
import quilt.response.QuiltResponse
import quilt2.QuiltDataSource
import settings.flags.QuiltFlags
import webview.BasicAuthParam

class ProfileViewModel constructor(@JvmField val profileRepository: AvatarUploader,
                                   private val settingsV4Repository: SettingsRepository,
                                   private val quiltDelegate: QuiltDataSource,
                                   val appConfig: ConfigStore?,
                                   val localeStore: LocaleStore?,
                                   @JvmField val networkState: QuiltFlags?,
                                   @JvmField val userPrefs: UserPreferences,
                                   private val credPrefs: AppConfig) : ViewModel(), QuiltDataSource by quiltDelegate {

    /**
     * The quilt delegate is cleared as well, because this class forwards QuiltDataSource calls to
     * it.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        quiltDelegate.onCleared()
    }

    // Event for updating state
    val actionSubject = PublishSubject.create<ProfileState>()
    /**
     * Exposed read-only. Events sent before anyone subscribes are lost, since this is a
     * PublishSubject.
     */
    @get:JvmName("getProfileActions")
    val actions: Observable<ProfileState> = actionSubject

    private val disposables = CompositeDisposable()

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()
    /** Pages the profile list asks the profile screen to open (e.g. 2005 from the billing address row). */
    @JvmField val screenRequests = MutableLiveData<Int>()
    /** The page a tapped profile row asks for: one of the requests the profile screen opens. */
    val statusCode: MutableLiveData<Int> = screenRequests
    /** Whether the session is still accepted; the profile screen asks for a login otherwise. */
    val authStatus = MutableLiveData<com.alsabex.selfcare.ui.profile.ProfileResult.Status>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    /** The picture of the profile, set with the subtitle when a profile item is picked. */
    val profilePicture = MutableLiveData<String>()
    /** The user's nickname, handed to the profile edit screen when it is known. */
    @JvmField val nickname = MutableLiveData<String>()
    val hasNotifications = ObservableField<Boolean>()

    var savedState: Bundle? = null

    /**
     * Sends Loading first, then either a result or an Error, through actions. Each call adds a new
     * subscription, and all of them are disposed in onCleared.
     */
    fun loadProfile() {

        // Quilt profile page when both flags are on and the version requirement is met (negative means none)
        val isDesignable = networkState!!.profileEnabled()
        // A missing required version becomes -1, which means no requirement. Example: required 5
        // with app version 4 falls back to the list, and required 5 with app version 5 shows the
        // quilt page.
        val currentApiVersion = localeStore!!.profileConfig().apiVersion() ?: -1
        // All three must hold. These are the designable flag, the profile-enabled flag, and the
        // version check.
        if (isDesignable && localeStore.isProfileEnabled() && (credPrefs.apiVersion() >= currentApiVersion || currentApiVersion < 0)) {
            // startWith puts Loading before the response. onErrorReturn turns a failure into
            // Error, with an empty message when the throwable has none.
            disposables.add(
                    fetchPageBasic("profile", true)
                            .flatMap { Observable.just<ProfileState>(ProfileState.Response2((it as QuiltDataSource.QuiltResult.Success).response)) }
                            .startWith(ProfileState.Loading)
                            .onErrorReturn { ProfileState.Error(it.message.orEmpty()) }
                            .subscribe { actionSubject.onNext(it) })
            // The quilt page replaces the profile list, so the list request is not made.
            return
        }

        // Otherwise the profile list from the profile repository
        disposables.add(profileRepository
                .getProfileList()
                .flatMapObservable { Observable.just<ProfileState>(ProfileState.Loaded(it)) }
                .startWith(ProfileState.Loading)
                .onErrorReturn { ProfileState.Error(it.message.orEmpty()) }
                .subscribe { actionSubject.onNext(it) })
    }

    /** Reloads the profile. */
    fun fetchData() = loadProfile()

    /** The quilt profile pages (Response2 states) among the states sent through actions. */
    fun profileUpdates(): Observable<ProfileState> = actionSubject.filter { it is ProfileState.Response2 }

    /** Uploads the new profile image, then reloads the profile; a failure is posted to error. */
    fun updateProfileImage(file: java.io.File) = sendAvatar(file)

    /** Deletes the profile image, then reloads the profile; a failure is posted to error. */
    fun deleteProfileImage() = sendAvatar(null)

    private fun sendAvatar(file: java.io.File?) {
        disposables.add(profileRepository.uploadAvatar(file, true)
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe({ loadProfile() }, { error.postValue(true) }))
    }

    /**
     * Sends a settings option change; the profile is reloaded once it is saved, and a failure is
     * posted to error.
     */
    fun updateSettingsOptions(request: settings.SettingsOptionsSetRequest) {
        disposables.add(settingsV4Repository.fetchSettings(request)
                .subscribe({ loadProfile() }, { error.value = true }))
    }

    /** The billing address as one line of text; empty when the section carries no address. */
    fun getAddress(billingAddress: profile2.ProfileResponse.BillingAddress): String =
            app.measurement.AppUtils.formatAddress(billingAddress.billingData)

    /** Publishes the avatar now stored in the preferences, for the screens that show it. */
    fun onAvatarUpdated() {
        profilePicture.value = userPrefs.avatarExternalId
    }

    /**
     * The states emitted on actions.
     */
    sealed class ProfileState {

        class Response2(val response: QuiltResponse) : ProfileState()

        class Loaded(val items: List<ProfileItem>?) : ProfileState()

        class Error(val message: String?, val cause: BasicAuthParam? = null) : ProfileState()

        object Loading : ProfileState()
    }
}
