package sphere

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model2.ProductFeatures
import app.provider.UserInfoProvider
import app.sphere2.SpherePrefsStore
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.v2.sphere.service.model.Card
import com.alsabex.selfcare.v2.sphere.service.model.Dashboard
import com.alsabex.selfcare.v2.sphere.view.ekyc.form.ReplacementOrderStatus
import io.reactivex.disposables.CompositeDisposable
import network.auth.LoginApi
import paging.SphereApi
import session.SessionStore
import settings.flags.LoginFlags

/**
 * The Sphere account's view model, shared by the Sphere screens of one activity: it holds the
 * latest Sphere dashboard (whose balance the account-deletion dialog shows), the Sphere product
 * offered to a user without an active account, and whether the dashboard underneath must be
 * reloaded when a screen on top of it closes.
 */
class SphereDelAcctViewModel(
    @JvmField val sphereService: SphereApi,
    @JvmField val sessionStore: SessionStore,
    @JvmField val prefs: SpherePrefsStore,
    @JvmField val loginApi: LoginApi,
    @JvmField val userPreferences: UserInfoProvider,
    @JvmField val loginFlags: LoginFlags
) : BaseViewModel<Dashboard>() {

    /** The latest dashboard handed in through handleDashboard. */
    val dashboardLiveData = MutableLiveData<Dashboard>()

    /** The dashboard as the account-deletion dialog reads it (balance and its update time). */
    val deletionState: LiveData<Dashboard>
        get() = dashboardLiveData

    /** The Sphere product offered while the account is not active. */
    val productFeatures: LiveData<ProductFeatures?> = MutableLiveData()

    /** The card the dashboard shows; the transaction screens read its type. */
    val selectedCard = MutableLiveData<Card?>()

    /** Counts the shown card's CVV down; the CVV is hidden when its time is up. */
    val cvvCountdown = card.CardDetailsViewModel(selectedCard)

    /** Type of the user's card, for the screens that picture the card. */
    val cardDetails = MutableLiveData<Card.Type>()

    /** Status of the user's card replacement order, for the order confirmation screen. */
    val statusLiveData = MutableLiveData<ReplacementOrderStatus>()

    /** True when the dashboard underneath must reload once the screen on top of it closes. */
    val refreshRequired = MutableLiveData(false)

    /** Holds the product request that handleDashboard's callers start; cleared with the model. */
    @JvmField
    val navController = CompositeDisposable()

    override fun getData(): MutableLiveData<Dashboard> = dashboardLiveData

    /**
     * Loads the user's Sphere home; the dashboard, its first card and the security code are
     * published by the consumer, a failure goes to handleError.
     */
    override fun onRefreshData() {
        disposables.add(sphereService.getHome(sessionStore.getUserId().orEmpty())
            .map(app.mapping2.ResponseMapper(6))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.callbacks3.MultiConsumer(this, 19), app.ui.observers.DispatchingCallback(this, 20)))
    }

    /** An action of the dashboard was tapped: the dashboard loads again. */
    fun onActionClicked() = onRefreshData()

    fun setRefreshRequired(required: Boolean) {
        refreshRequired.value = required
    }

    fun handleDashboard(dashboard: Dashboard) {
        showData(dashboard)
    }

    fun handleError(throwable: Throwable) {
        onError(throwable)
    }

    /**
     * Fetches the shown card's CVV; the card then carries it and is published again so the
     * dashboard shows it, while [cvvCountdown]'s timer counts its validity down.
     */
    fun fetchCvv() {
        val card = selectedCard.value ?: return
        disposables.add(sphereService.getCardCvv(sessionStore.getUserId().orEmpty(), card.id)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.mapping2.SwitchingConsumer(cvvCountdown, 25), io.reactivex.functions.Consumer(::onError)))
    }

    override fun onCleared() {
        navController.clear()
        super.onCleared()
    }
}
