/*
 * Hosts a vertical list of cinemas inside a FrameLayout. The constructor inflates
 * layout_cinema_shows into itself and sets up the RecyclerView it contains. setData creates the
 * CinemaListAdapter, and bindCinemas with refresh reloads that same adapter in place. The listener
 * setters only forward to an adapter that already exists, so they must be called after setData or
 * they have no effect.
 */
package com.alsabex.selfcare.discover.movies.cinema

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cinemas.CinemaListAdapter
import app.ui.observers.OnConfirmCheck
import app.ui.observers.OnMovieSaveListener
import app.ui.observers.OnPaymentSelected
import app.ui.observers.OnPromptResult
import app.ui.observers.VerticalSpacingDecoration
import cinema.Movie
import com.alsabex.selfcare.id.R

class CinemaShowsLayout(context: Context, attributeSet: AttributeSet?)
    : FrameLayout(context, attributeSet, 0) {

    var cinemaList: RecyclerView
    private var cinemaAdapter: CinemaListAdapter? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on the next line can reach cinemaList.
        LayoutInflater.from(context).inflate(R.layout.layout_cinema_shows, this, true)
        cinemaList = findViewById(R.id.cinemaList)
        cinemaList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        cinemaList.addItemDecoration(VerticalSpacingDecoration(24))
        val animator: RecyclerView.ItemAnimator? = cinemaList.itemAnimator
        // With change animations off, a row does not cross-fade when its item is rebound after a
        // change notification.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    fun bindCinemas(cinemas: List<Movie.DailyCinemasData.Cinema>, refresh: Boolean) {
        // A refresh reuses the current adapter: it replaces the data list, resizes expanded to one
        // entry per cinema, and calls setInitialExpanded(true) before redrawing everything. If no
        // adapter has been created yet, a refresh does nothing.
        if (refresh) {
            cinemaAdapter?.run {
                this.cinemasInfo.clear()
                this.cinemasInfo.addAll(cinemas)
                expanded = BooleanArray(this.cinemasInfo.size)
                setInitialExpanded(true)
                notifyDataSetChanged()
            }
        } else {
            cinemaAdapter = CinemaListAdapter(cinemas).also { cinemaList.adapter = it }
        }
    }

    fun setData(cinemas: List<Movie.DailyCinemasData.Cinema>) {
        bindCinemas(cinemas, false)
    }

    fun setCinemaBookingListener(cinemaBookingListener: OnPaymentSelected) {
        cinemaAdapter?.paymentListener = cinemaBookingListener
    }

    fun setShareCinemaListener(shareCinemaListener: OnMovieSaveListener) {
        cinemaAdapter?.movieSaveListener = shareCinemaListener
    }

    fun setFavouriteCinemaListener(favouriteCinemaListener: OnConfirmCheck) {
        cinemaAdapter?.confirmCheckListener = favouriteCinemaListener
    }

    fun setCinemaExpandListener(cinemaExpandListener: OnPromptResult) {
        cinemaAdapter?.promptListener = cinemaExpandListener
    }
}
