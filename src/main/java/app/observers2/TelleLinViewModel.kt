package app.observers2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.addon.api.TelleLinRepository
import app.tellelin.TelleLinResponse
import com.alsabex.api.model.account.PopupModel
import io.reactivex.disposables.CompositeDisposable
import rxutils.RxUtils
import androidx.lifecycle.LiveData
import com.alsabex.selfcare.tellelin.TelleLinEligibility
import com.alsabex.selfcare.tellelin.TelleLinFormDetailEntity
import io.reactivex.Single

class TelleLinViewModel(context: Context, @JvmField val telleLinRepository: TelleLinRepository) : ViewModel() {

    @JvmField val compositeDisposable: CompositeDisposable = CompositeDisposable()

    @JvmField val loadingState = MutableLiveData<Int>()

    /**
     * Declared var, so observers must be reattached if it is replaced.
     */
    var errorState = MutableLiveData<Int>()

    @JvmField val emptyState = MutableLiveData<Any>()

    @JvmField val subscribedState = MutableLiveData<Boolean>()

    val unsubscribedState = MutableLiveData<Boolean>()

    @JvmField val planState = MutableLiveData<TelleLinResponse>()

    val popupState = MutableLiveData<PopupModel>()

    fun fetchPlans() {
        // The plan response is written to planState before the success or error handler runs, so
        // handlers can read it; the subscription is tied to compositeDisposable.
        compositeDisposable.add(
                RxUtils.delayed(0L, telleLinRepository.telleLinApi.fetchOfferings())
            .doOnSuccess { planState.value = it }
                .subscribe(ActionResultConsumer(this, 0), ViewResultConsumer(this, 0)

                ))
    }


    /** The id of the category of the dream plan subscription forms. */
    fun getCategoryId(onResult: (String) -> Unit) = lookUpId(telleLinRepository.telleLinApi.getFormCategory(SUBSCRIBE_CATEGORY), onResult)

    /** The id of the category of the dream plan feedback forms. */
    fun getCategoryIdFeedback(onResult: (String) -> Unit) = lookUpId(telleLinRepository.telleLinApi.getFormCategory(FEEDBACK_CATEGORY), onResult)

    /** The id of the form the subscription category uses. */
    fun getFormId(categoryId: String, onResult: (String) -> Unit) = lookUpId(telleLinRepository.telleLinApi.getCategoryForm(categoryId), onResult)

    /** The id of the form the feedback category uses. */
    fun getFormIdFeedback(categoryId: String, onResult: (String) -> Unit) = getFormId(categoryId, onResult)

    /** The form with its questions; a failed load shows the error and calls back with nothing. */
    fun getFormDetail(formId: String, onResult: (TelleLinFormDetailEntity?) -> Unit) {
        loadingState.value = android.view.View.VISIBLE
        compositeDisposable.add(RxUtils.delayed(0L, telleLinRepository.telleLinApi.getFormDetail(formId))
            .subscribe({
                loadingState.value = android.view.View.GONE
                onResult(it)
            }, {
                loadingState.value = android.view.View.GONE
                errorState.value = android.view.View.VISIBLE
                onResult(null)
            }))
    }

    /** Asks the subscribed user to rate the plan. */
    fun triggerRatePopUpView() {
        popupState.value = PopupModel(null, null, null, null)
    }

    /** Whether the user may subscribe with the form; a failed check answers not eligible. */
    fun eligibilityCheck(form: TelleLinFormDetailEntity.Data): LiveData<TelleLinEligibility> {
        val result = MutableLiveData<TelleLinEligibility>()
        loadingState.value = android.view.View.VISIBLE
        compositeDisposable.add(RxUtils.delayed(0L, telleLinRepository.telleLinApi.checkEligibility(form))
            .subscribe({
                loadingState.value = android.view.View.GONE
                result.value = it
            }, {
                loadingState.value = android.view.View.GONE
                result.value = TelleLinEligibility(false, it.message)
            }))
        return result
    }

    /** Sends a form's answers; onDone hears whether they were taken. */
    fun submitForm(formId: String, answers: Map<String, String>, onDone: (Boolean) -> Unit) {
        loadingState.value = android.view.View.VISIBLE
        compositeDisposable.add(RxUtils.delayed(0L, telleLinRepository.telleLinApi.submitForm(formId, answers))
            .subscribe({
                loadingState.value = android.view.View.GONE
                onDone(it.isSuccessful)
            }, {
                loadingState.value = android.view.View.GONE
                onDone(false)
            }))
    }

    /** Calls back with the id found; a failed look-up or one without an id shows the error. */
    private fun lookUpId(request: Single<com.alsabex.selfcare.tellelin.TelleLinIdResponse>, onResult: (String) -> Unit) {
        loadingState.value = android.view.View.VISIBLE
        compositeDisposable.add(RxUtils.delayed(0L, request)
            .subscribe({
                loadingState.value = android.view.View.GONE
                val id = it.data?.id
                if (id != null) onResult(id) else errorState.value = android.view.View.VISIBLE
            }, {
                loadingState.value = android.view.View.GONE
                errorState.value = android.view.View.VISIBLE
            }))
    }

    companion object {
        /** Names of the form categories of the dream plan. */
        const val SUBSCRIBE_CATEGORY = "dream_plan_subscribe"
        const val FEEDBACK_CATEGORY = "dream_plan_feedback"
    }
}
