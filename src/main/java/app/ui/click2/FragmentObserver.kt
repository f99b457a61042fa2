/*
 * A single LiveData observer class routes each emitted value to one of eleven screens, chosen by
 * the integer case id given at construction. The target object is cast to the screen type for that
 * case, and the emitted value is cast to the payload type that screen expects. Each branch then
 * updates that screen's views, adapters or navigation. Cases 0 through 10 each name a specific
 * screen, and any other id falls to the PIN screen branch. A target or value of the wrong type for
 * its case fails at the cast, so the id and target must be chosen together when the observer is
 * registered.
 */
package app.ui.click2

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import app.animation.DialogHelper
import app.animation.highlightText
import app.binding.FragmentBaseMvvmBinding
import app.booking.EventSeatMap
import cinema.ModelMovieDiscover
import extensions.showToast
import app.measurement.setVisible
import app.glide.ImageRequestManager
import app.viewmodel2.InsuranceViewModel
import logging.Logger2
import app.notifications.ui.NotificationViewModel
import app.passport.PassportListViewModel
import app.ui.observers.CinemaFilterListener
import com.bumptech.glide.Glide
import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInDialog
import com.alsabex.selfcare.discover.movies.MoviesDiscoverAdapter
import com.alsabex.selfcare.discover.movies.MoviesDiscoverFragment
import com.alsabex.selfcare.discover.movies.ScreenState
import app.movies.FilterAdapter
import com.alsabex.selfcare.discover.movies.filter.MoviesScreen
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.sistic.ui.EventCategorySectionFragment
import com.alsabex.selfcare.ui.bills.IntlBillHistory
import com.alsabex.selfcare.ui.notification.NotificationFragment
import com.alsabex.selfcare.v2.insurance.view.OrderCancelFragment
import com.alsabex.selfcare.v2.reportnetworkissues.view.RalreTorFragment
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.ACTIVATING
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.ACTIVE
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.EXPIRED
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.INACTIVE
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.PENDING
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.TERMINATED
import com.alsabex.selfcare.v2.sphere.service.model.Passport.Status.UNKNOWN
import com.alsabex.selfcare.v2.sphere.view.dashboard.topup.SphereTopupStartFragment
import com.alsabex.selfcare.v2.sphere.view.ekyc.SphereEmailVerificationFragment
import com.alsabex.selfcare.v2.sphere.view.passport.SpherePassportFragment
import com.alsabex.selfcare.v2.sphere.view.pin.SpherePinBaseFragment
import java.net.UnknownHostException
import retrofit2.HttpException
import time.formatPattern
import time.toSystemZonedDateTime

/**
 * Binds one target to one dispatch branch; caseId must match the runtime type of target, for
 * example 1 only with a MoviesDiscoverFragment, or the cast in onChanged throws ClassCastException
 * on the first emission.
 */
class FragmentObserver(@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any> {
    /**
     * The value arrives nullable, but cases 2, 4, 8, 9 and the fallback cast it to a non-null
     * type, so those observers must only receive non-null values; the other cases tolerate null.
     */
    override fun onChanged(t: Any?) {
        when(caseId){
            // Only an explicit true shows the unknown-error toast; false and null are both
            // ignored, and nothing happens if the dialog has no context.
            0 -> (target as OptInDialog).apply {
                val state = t as Boolean?
                if (state == true) {
                    context?.showToast(R.string.dialog_error_message_unknown)
                }
            }
            // The layout is shown and refreshing and error states are reset on every emission,
            // even when the model is null, so a null model clears the loading spinner without
            // changing any list content.
            1 -> (target as MoviesDiscoverFragment).apply {
                val model = t as ModelMovieDiscover?
                cinemaPrefUpdateLayout.visibility = View.VISIBLE
                setRefreshing(false)
                updateErrorVisibility(ScreenState.SHOWDATA)
                model?.let {
                    // toMutableList produces a fresh copy, so inserting the feedback entry never
                    // alters the model's own component list.
                    val list = it.components.toMutableList() as ArrayList<ModelMovieDiscover.Component>
                    // The synthetic feedback entry goes at index 2 only when there are more than
                    // two components; for example four components become five, with the feedback
                    // entry third.
                    if (list.size > 2 && remoteConfig.isFeedbackLinkEnabled()) {
                        val component = ModelMovieDiscover.Component(null, null, "feedback_link", "feedback_link")
                        list.add(2, component)
                    }

                    // A second copy is taken so the featured component can be removed for the
                    // adapter while the loop below still walks the full list, including the
                    // featured entry.
                    val components = list.toMutableList() as ArrayList<ModelMovieDiscover.Component>
                    // Only the first featured component is dropped, and the adapter's movies are
                    // replaced only when one exists; the break right after the removal stops the
                    // loop from continuing over a list it just changed.
                    for (component in components) {
                        if (component.type == "featured") {
                            components.remove(component)
                            moviesAdapter.apply {
                                movies.clear()
                                movies.addAll(components)
                                notifyDataSetChanged()
                            }
                            break
                        }
                    }
                    // componentPosition is the index in the list after the feedback insertion, so
                    // it is shifted by one for components that originally sat at index 2 or later.
                    list.forEachIndexed { componentPosition: Int, component: ModelMovieDiscover.Component ->
                        when (component.type) {
                            "filtered" -> {
                                val filters = component.filters
                                filters?.let {
                                    // retryCount is reused here to hold the selected filter index.
                                    // It starts at 0 and ends as the index of the last filter
                                    // marked selected, so filters [A, B selected, C] give 1, and
                                    // no selection leaves 0.
                                    retryCount = 0
                                    filters.forEachIndexed { index: Int, filter: ModelMovieDiscover.Component.Filter ->
                                        if (filter.selected) {
                                            retryCount = index
                                        }
                                    }
                                    // The fragment's movies property is set to the raw filter
                                    // objects, while the labels extracted below drive the visible
                                    // filter chips.
                                    movies = filters
                                    cinemaFilter.isNestedScrollingEnabled = false
                                    component.filters?.map { filter ->
                                        filter.label
                                    }?.let { filterList ->
                                        if (cinemaFilter.adapter == null) {
                                            cinemaFilter.setFilters(filterList, retryCount, MoviesScreen.DISCOVER)
                                            cinemaFilter.filters.add(CinemaFilterListener(
                                                this,
                                                component
                                            ))
                                        } else {
                                            val selectedIndex = retryCount
                                            // The cast assumes the adapter set up by setFilters is
                                            // a FilterAdapter.
                                            val filtersAdapter = cinemaFilter.adapter as FilterAdapter
                                            filtersAdapter.filterItems = filterList
                                            if (selectedIndex != -1) {
                                                filtersAdapter.selectedIndex = selectedIndex
                                            }
                                            filtersAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                                // The filtered section's title is used both as the visible
                                // category label and as sectionName.
                                filterCategoryLabel.text = component.title

                                sectionName = component.title
                                val adapter = moviesAdapter
                                val items = component.items
                                val filteredAdapter = adapter.filteredMovieAdapter
                                // Items are copied into a new list, and a null or empty item list
                                // becomes an empty list, so the nested adapter never holds null.
                                filteredAdapter.items = if (items != null && items.isNotEmpty()) {
                                    items.toTypedArray().asList()
                                } else {
                                    emptyList()
                                }
                                filteredAdapter.notifyDataSetChanged()
                                // The outer row is refreshed at the position equal to the FILTERED
                                // view type's ordinal, which relies on that row sitting at that
                                // fixed index.
                                adapter.notifyItemChanged(MoviesDiscoverAdapter.ViewTypes.FILTERED.ordinal)
                            }
                            "basic" -> {
                                val items = component.items
                                if (items != null) {
                                    // Only the first film decides whether the whole basic section
                                    // is upcoming; a null or empty item list, or a film with null
                                    // status, leaves pageIndex unchanged.
                                    val film = items.firstOrNull()
                                    val isUpComingMovies =
                                        film?.status?.startsWith("upcoming", true) == true
                                    if (isUpComingMovies) {
                                        // The page index is one less than the component's
                                        // position; a matching basic component at index 3 gives
                                        // pageIndex 2.
                                        pageIndex = componentPosition - 1
                                    }
                                }
                                moviesAdapter.notifyItemChanged(MoviesDiscoverAdapter.ViewTypes.BASIC.ordinal)
                            }
                        }
                    }

                    // The post-update hook runs only when the fragment's isUpcoming flag is set,
                    // after all components have been processed.
                    if (isUpcoming) {
                        postMovieListUpdate()
                    }
                }
            }
            // The fragment label lets the inner apply blocks refer to the fragment as the
            // selection listener rather than to the view.
            2 -> (target as EventCategorySectionFragment).apply fragment@{
                val state = t as EventSeatMap
                // All child views are cleared before the section layout is inflated again, so each
                // emission replaces the previous layout instead of stacking another copy. The view
                // references are rebound to the new children.
                eventCategorySectionView.apply {
                    setCategorySectionSelectedListener(this@fragment)
                    removeAllViews()
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.view_event_category_section, this, false)
                    selectCategoryBtn = view.findViewById(R.id.selectCategoryBtn)
                    selectSectionBtn = view.findViewById(R.id.selectSectionBtn)
                    sectionLayoutImage = view.findViewById(R.id.seatSectionLayoutImage)
                    infoMessageText = view.findViewById(R.id.infoMessage)
                    addView(view)
                }
                with(eventCategorySectionView) {
                    // The section button is dimmed on every emission; the category dialog path is
                    // what lets a section be chosen.
                    selectSectionBtn.alpha = 0.5f
                    // With no seat map image, both the image and its info text are hidden;
                    // otherwise Glide loads the image with a placeholder while it downloads, and
                    // both become visible.
                    if (state.seatMapImage.isNullOrEmpty()) {
                        infoMessageText.visibility = View.GONE
                        sectionLayoutImage.visibility = View.GONE
                    } else {
                        (Glide.with(sectionLayoutImage) as ImageRequestManager).load(state.seatMapImage)
                            .placeholder(R.drawable.ic_event_placeholder)
                            .into(sectionLayoutImage)
                        sectionLayoutImage.visibility = View.VISIBLE
                        infoMessageText.visibility = View.VISIBLE
                    }
                    // The click handler captures this emission's seat map, so the category dialog
                    // always shows the most recent data.
                    selectCategoryBtn.setOnClickListener { showCategoryDialog(state) }
                    selectSectionBtn.setOnClickListener { showSeatSectionLevelDialog() }
                }
            }
            3 -> (target as IntlBillHistory).apply {
                // A null value shows nothing. A value of 0 shows the resend-success dialog, and
                // any other number, negative or positive, shows the failure dialog.
                val type = t as Int?
                type?.let {
                    if (type == 0) {
                        DialogHelper.buildDialogFromResIds(requireActivity(),
                            R.string.resnd_bill_dialog_title,
                            R.string.resend_bill_success_message).apply {
                            show()
                        }
                    } else {
                        DialogHelper.buildDialogFromResIds(requireActivity(),
                            R.string.resnd_bill_dialog_title,
                            R.string.resend_bill_failed_message).apply {
                            show()
                        }
                    }

                }
            }
            4 -> (target as FragmentBaseMvvmBinding).apply {
                val state = t as Boolean
                // The boolean directly enables or disables pull-to-refresh on the binding.
                swipeRefresh.isEnabled = state
            }
            5 -> (target as NotificationFragment).apply {
                val state = t as NotificationViewModel.UiState?
                when (state) {
                    is NotificationViewModel.UiState.Loading -> {
                        swipeRefresh.isRefreshing = true
                    }
                    is NotificationViewModel.UiState.Error -> {
                        swipeRefresh.isRefreshing = false
                        state.error?.let { error ->
                            when (error) {
                                is HttpException -> {
                                    // HTTP failures pass their status code to the offline banner,
                                    // and a DNS failure passes -2. Any other error is only logged,
                                    // and a null error does nothing at all.
                                    showOfflineBanner(swipeRefresh, error.code())
                                }
                                is UnknownHostException -> {
                                    showOfflineBanner(swipeRefresh, -2)
                                }
                                else -> Logger2.logger.error(error.message)
                            }
                        }
                    }
                    else -> Unit
                }
            }
            6 -> (target as OrderCancelFragment).apply {
                val state = t as InsuranceViewModel.InsuranceState?

                when(state) {
                    is InsuranceViewModel.InsuranceState.Loaded -> {
                        titleView.text = state.insurance.result?.pageTexts?.title
                        policyTitleView.text = state.insurance.result?.policyNo?.title
                        policyValueView.text = state.insurance.result?.policyNo?.value
                        policyEndDateTitleView.text = state.insurance.result?.endDate?.title
                        policyEndDateValueView.text = state.insurance.result?.endDate?.value
                        policyNameTitleView.text = state.insurance.result?.fullName?.title
                        policyNameValueView.text = state.insurance.result?.fullName?.value
                        nricTitleView.text = state.insurance.result?.identity?.title
                        nricValueView.text = state.insurance.result?.identity?.value
                        noticeView.text = state.insurance.result?.pageTexts?.faq
                        cancelButton.text = state.insurance.result?.pageTexts?.action
                    }
                    is InsuranceViewModel.InsuranceState.Loading -> {
                        // In this state the fragment reports request code 200 with RESULT_OK to
                        // its target fragment, leaves the screen through onBackPressed, and opens
                        // the order-cancel result screen with successScreen true and null title
                        // and description.
                        targetFragment?.onActivityResult(200, Activity.RESULT_OK, null)
                        val bundle = Bundle().apply {
                            putString("titleString", null)
                            putString("descString", null)
                            putBoolean("successScreen", true)
                        }
                        activity?.onBackPressed()
                        deeplinkListener?.navigateToOrderCancelSuccessScreen(bundle)
                    }
                    is InsuranceViewModel.InsuranceState.Failed -> {
                        // On failure the result screen receives the error's title and message with
                        // successScreen false. The current screen is not popped, so the user can
                        // return to it.
                        val bundle = Bundle().apply {
                            putString("titleString", state.error.title)
                            putString("descString", state.error.message)
                            putBoolean("successScreen", false)
                        }
                        deeplinkListener?.navigateToOrderCancelSuccessScreen(bundle)
                    }
                    else -> Unit
                }
            }
            7 -> (target as RalreTorFragment).apply {
                val state = t as Long?
                with(speedTestViewBinding) {
                    // A null value shows a dash; otherwise the number is shown in its plain
                    // decimal form.
                    subtitleText.text = state?.toString() ?: "-"
                }
            }
            8 -> (target as SphereTopupStartFragment).apply {
                val state = t as Boolean
                // The boolean enables or disables the secondary button directly.
                binding.secondaryButton.isEnabled = state
            }
            9 -> (target as SphereEmailVerificationFragment).apply {
                val state = t as Boolean
                // The boolean controls the progress bar's visibility through the setVisible
                // extension.
                binding.progressBar.setVisible(state)
            }
            10 -> (target as SpherePassportFragment).apply {
                val state = t as PassportListViewModel.PassportListState?
                when (state) {
                    is PassportListViewModel.PassportListState.Loaded -> {
                        val passport = state.passport
                        // A passport with UNKNOWN status is ignored entirely, so the stored
                        // passport, the adapter and every view keep their previous content.
                        when {
                            passport.status != UNKNOWN -> {
                                this.passport = passport
                                // The adapter gets its own ArrayList copy of the components before
                                // it is redrawn.
                                adapter.components = ArrayList(passport.components)
                                adapter.notifyDataSetChanged()
                                metaTextView.apply {
                                    // The meta text is hidden only when it is present and empty; a
                                    // null meta or null text keeps the view visible with null
                                    // text.
                                    visibility = if (passport.meta?.text?.isEmpty() == true) View.GONE else View.VISIBLE
                                    text = passport.meta?.text
                                }
                                when (passport.status) {
                                    ACTIVATING, INACTIVE -> {
                                        val daysLeft = passport.activationDaysLeft
                                        val type = resources.getQuantityString(R.plurals.sph_passport_activation_days_left, daysLeft, daysLeft)
                                        // The first occurrence of the day count in the formatted
                                        // plural is made bold; with 3 days left, the first "3" in
                                        // the string is bolded.
                                        val index = type.indexOf(daysLeft.toString())
                                        val spannable = SpannableStringBuilder(type).apply {
                                            setSpan(StyleSpan(Typeface.BOLD), index, index + daysLeft.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                        }
                                        passportHead.text = spannable
                                        primaryButton.apply {
                                            visibility = View.VISIBLE
                                            // ACTIVATING shows the activating label on a disabled
                                            // button. INACTIVE shows the activate-now label on an
                                            // enabled button, and every click on it opens the
                                            // terms and conditions popup.
                                            text = passport.status.takeIf { ACTIVATING == it }?.let {
                                                getString(R.string.btn_sph_passport_activating)
                                            } ?: getString(R.string.btn_sph_passport_activate_now)

                                            isEnabled = with(passport.status) { this != ACTIVATING }
                                            setOnClickListener { showTermsAndConditionPopUp() }
                                        }
                                        passportSub.visibility = View.GONE
                                    }
                                    PENDING -> {
                                        passportHead.apply {
                                            // The start date is placed into the text and then
                                            // highlighted by its own string value through
                                            // highlightText, with 1 as the pair's second value.
                                            text = getString(R.string.sph_passport_start_in, passport.startDate)
                                            highlightText(Pair(passport.startDate, 1))
                                            visibility = View.VISIBLE
                                        }
                                        passportSub.visibility = View.GONE

                                        primaryButton.visibility = View.GONE
                                    }
                                    // Both ended states show the same travelling-soon heading and
                                    // an enabled buy button that opens the purchase web view.
                                    EXPIRED, TERMINATED -> {
                                        passportHead.text = getString(R.string.lbl_sph_passport_travelling_soon)
                                        primaryButton.apply {
                                            isEnabled = true
                                            visibility = View.VISIBLE
                                            text = getString(R.string.btn_sph_passport_buy)
                                            setOnClickListener { openBuyPassportWebView() }
                                        }
                                        passportSub.visibility = View.GONE
                                    }
                                    ACTIVE -> {
                                        val daysLeft = passport.daysLeft
                                        with(resources.getQuantityString(R.plurals.sph_passport_days_left, daysLeft, daysLeft)) {
                                            val spannable = SpannableStringBuilder(this)
                                            spannable.apply {
                                                // The whole day-count string is bolded. Text after
                                                // the digits is set to 20sp, and the digits plus one
                                                // following character are set to 48sp. With 12 days
                                                // left, the 48sp span covers indices 0 to 3 and the
                                                // 20sp span starts at index 2, so the two spans
                                                // overlap at index 2.
                                                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                                setSpan(AbsoluteSizeSpan(20, true),daysLeft.toString().length, length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                                setSpan(AbsoluteSizeSpan(48, true), 0, daysLeft.toString().length.plus(1),Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                            }
                                            passportHead.text = spannable
                                            primaryButton.visibility = View.GONE
                                            passportSub.apply {
                                                // The expiry is converted to the system zone and
                                                // formatted with the pattern d MMMM, day of month
                                                // then month name. A null expiry passes null into
                                                // the format argument.
                                                text = getString(R.string.sph_passport_expires_in, passport.expiryDate?.let { formatPattern(it.toSystemZonedDateTime(), "d MMMM") })
                                                visibility = View.VISIBLE
                                            }

                                            // A deferred request to open the passport details is
                                            // carried out only once an ACTIVE passport has been
                                            // rendered.
                                            if (pendingPassportRequest) {
                                                openPassportDetails()
                                            }
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }
                    else -> Unit
                }
            }
            else -> (target as SpherePinBaseFragment).apply {
                val state = t as Boolean
                // This fallback handles every caseId outside 0 to 10; the boolean shows or hides
                // the try-biometric button, found by id under the binding's root view.
                binding.root.findViewById<View>(R.id.btnTryBiometric).setVisible(state)
            }
        }
    }
}
