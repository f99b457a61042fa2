/*
 * Loads the widget list for one screen and exposes it to the UI as LiveData, together with a
 * loading flag and an error flag. fetchScreenData picks a data source from the screen_id argument,
 * raises the loading flag and subscribes to that source's multi-widget stream. Success publishes
 * the list; failure publishes an empty list and raises the error flag. Both paths clear the
 * loading flag. All subscriptions sit in one CompositeDisposable that is disposed in onCleared.
 */
package com.alsabex.selfcare.noncircles.ui.velrivel.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks6.GamesDataSource
import app.widget.WidgetData
import app.callbacks6.VelriVelRepository
import app.common.subscribeWithErrorHandling
import io.reactivex.disposables.CompositeDisposable
import java.util.Objects

class VelriVelViewModel(private val dataSourceFactory: VelriVelRepository) : ViewModel() {

    val widgets = MutableLiveData<List<WidgetData<*>>>()

    private val disposables = CompositeDisposable()

    val isLoading = MutableLiveData<Boolean>()

    val showError = MutableLiveData<Boolean>()

    fun fetchScreenData(navArgs: Bundle) {
        // A bundle without screen_id throws NullPointerException here, before any LiveData is
        // changed.
        val screenId = Objects.requireNonNull(navArgs.getString("screen_id"), "screen id missing")

        isLoading.value = true
        showError.value = false

        // Only "ncl_games" and "discover_today" are mapped. Any other id throws after isLoading
        // has already been set to true.
        val dataSource = when(screenId) {
            "ncl_games" -> GamesDataSource()
            "discover_today" -> dataSourceFactory.defaultVelriVelDataSource
            else -> throw RuntimeException("No data source for screenID: $screenId")
        }

        disposables.add(
                subscribeWithErrorHandling(dataSource.getMultiWidgets(), {
                    isLoading.value = false
                    showError.value = false
                    widgets.value = it

                }, {
                    timber.log.Timber.e(it)
                    widgets.value = ArrayList()
                    isLoading.value = false
                    showError.value = true

                }, 1L)
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
