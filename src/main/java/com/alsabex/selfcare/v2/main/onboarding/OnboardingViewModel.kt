/*
 * Fetches the app onboarding content from the API and publishes the results through the base view
 * model's consumers. loadOnboarding builds one Rx chain: fetch, wrap in the retry transformer, map
 * through OnboardingMapper with the authentication flag, then parse with JsonMapper. Results and
 * actions then go to consumers tagged with integer codes. The subscription is held in disposables.
 */
package com.alsabex.selfcare.v2.main.onboarding

import androidx.lifecycle.MutableLiveData
import app.animation.ObservableRetryTransformer
import app.onboarding.viewmodel.OnboardingMapper
import app.observers2.ViewResultConsumer
import app.mapping2.JsonMapper
import app.tile2.TutorialCard
import app.tutorial.TutorialSlide
import app.ui.observers.ActionConsumer
import com.alsabex.selfcare.noncircles.ui.velrivel.api.VelriVelApi
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

class OnboardingViewModel(private val quilt: VelriVelApi) : BaseViewModel<OnboardingViewModel.OnboardingData>() {

    /**
     * As a JvmField this is exposed as a plain field without a getter. It shares the single
     * OnboardingTransformer instance.
     */
    @JvmField val transformer:(TutorialCard)->TutorialSlide = OnboardingTransformer

    override fun getData() = state
    private val state = MutableLiveData<OnboardingData>()

    public override fun onRefreshData() {
        // A refresh always reloads as unauthenticated.
        loadOnboarding(false)
    }

    fun loadOnboarding(isAuthenticated: Boolean) {
        // Keeping the subscription in disposables lets the base view model release it together
        // with its other subscriptions.
        disposables.add(quilt.getAppOnboarding()
                .compose(ObservableRetryTransformer(0L))
                .map(OnboardingMapper(this, isAuthenticated))
                .flatMap { JsonMapper.PARSE_ONBOARDING.apply(it) as io.reactivex.ObservableSource<Any> }
                .subscribe(
                    ViewResultConsumer(this, 11),
                    ActionConsumer(this, 13)
                )
        )
    }

    /**
     * View state: items is never null, while onSkip may be null.
     */
    data class OnboardingData(
        val items: List<TutorialSlide>,
        val onSkip: List<TutorialSlide>?,
        val hideOnSkip: Boolean
    )
}
