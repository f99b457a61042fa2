/*
 * Holds the shared loading, content and error state that a screen's view model exposes as
 * LiveData, while subclasses supply the data holder and the fetch. A fetch starts through refresh,
 * which sets one loading flag and calls onRefreshData. The subclass ends it with showData or
 * onError, and both of those clear the flags. onError chooses between a full empty-state error and
 * a banner over existing data, and also pushes the throwable to errorSubject. Flag writes use
 * setValue, so those paths must run on the main thread.
 */
package com.alsabex.selfcare.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.id.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import logging.Logger

abstract class BaseViewModel<T> : ViewModel() {

    val isInitialLoading = MutableLiveData<Boolean>(true)
    val isLoading = MutableLiveData<Boolean>(false)
    val isRefreshing = MutableLiveData<Boolean>(false)

    val showEmptyError = MutableLiveData<Boolean>(false)
    val showBanner = MutableLiveData<Boolean>(false)
    val hasContent = MutableLiveData<Boolean>(false)
    val showPlaceholder = MutableLiveData<Boolean>(true)
    /**
     * Holds the subscriptions this view model owns; onCleared disposes it, and after that RxJava
     * disposes anything added at once.
     */
    val disposables = CompositeDisposable()
    @JvmField val errorSubject = PublishSubject.create<Throwable>()

    val generalError = MutableLiveData<GeneralServiceException>()

    val bannerText = MutableLiveData<Int>().apply {
        value = R.string.data_loading_error_no_internet_message_banner_no_internet
    }

    public override fun onCleared() {
        disposables.dispose()
        errorSubject.onComplete()
    }

    abstract fun getData(): MutableLiveData<T>

    abstract fun onRefreshData()

    /**
     * Drops the call while either flag is already true, so a swipe during the initial load, or a
     * second tap, cannot start a second fetch.
     */
    fun refresh(isRefreshing: Boolean = false) {
        if ((this.isRefreshing.value == true) ||
            (this.isLoading.value == true))
            return

        setLoadingState(isRefreshing)
        onRefreshData()
    }

    fun setLoadingState(isRefreshing: Boolean) {
        if (isRefreshing)
            this.isRefreshing.value = true
        else
            this.isLoading.value = true

        this.showBanner.value = false
        this.showEmptyError.value = false
    }

    @Suppress("MemberVisibilityCanBePrivate")
    enum class BannerState(val resId: Int) {
        REFRESH(R.string.data_loading_error_no_internet_message_banner_retry),
        TRY_LATER(R.string.data_loading_error_no_internet_message_banner_no_retry),
        NOT_REFRESH(R.string.data_loading_error_no_internet_message_banner_no_internet),
    }

    fun updateBanner(code: Int) {
        // Example: 503 falls to else and gives NOT_REFRESH, while 404 gives TRY_LATER. onError
        // passes -1 for most errors, which gives TRY_LATER, and -2 for UnknownHostException, which
        // gives NOT_REFRESH.
        val bannerState = when (code) {
            500 -> BannerState.REFRESH
            in 400 until 500 -> BannerState.TRY_LATER
            -1 -> BannerState.TRY_LATER //Not retry, but show try later
            else -> BannerState.NOT_REFRESH
        }
        bannerText.value = bannerState.resId
    }

    open fun onError(throwable: Throwable) {
        Logger.tree.error(throwable)

        errorSubject.onNext(throwable)
        isLoading.value = false
        isRefreshing.value = false
        // A null data value means nothing was ever shown, so a full-screen error takes the
        // content's place; otherwise the old data stays and a banner appears over it.
        if (getData().value == null) {
            showEmptyError.value = true
        } else {
            updateBanner(
                when (throwable) {
                    is UnknownHostException -> -2
                    else -> -1
                }
            )
            showBanner.value = true
        }
    }

    /**
     * Posts a new state to getData(); safe to call off the main thread.
     */
    fun postState(state: T) {
        getData().postValue(state)
    }

    fun showData(it: T) {
        isLoading.value = false
        isRefreshing.value = false
        getData().value = it
        hasContent.value = true
        showBanner.value = false
        showEmptyError.value = false
    }
}
