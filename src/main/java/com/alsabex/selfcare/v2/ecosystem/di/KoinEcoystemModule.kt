/*
 * Declares a Koin module that wires the discover, movie, event-seating and voucher view models to
 * their dependencies. Koin resolves each dependency by type through get<T>() from whichever
 * modules are loaded alongside this one. The discover-style view models mostly share the
 * FeedRepository recipe, while the event view models each take the OrderApi and the Application.
 */
package com.alsabex.selfcare.v2.ecosystem.di

import android.app.Application
import network.auth.LoginApi
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventBookConfirmationViewModel
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventCategorySectionViewModel
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.EventTimingViewModel
import com.alsabex.selfcare.noncircles.ui.sistic.viewmodel.SelectEventSeatViewModel
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel
import com.google.gson.Gson
import app.network.mapper.FeedRepository
import app.ui.observers.MoviesViewModel
import discover.network.DiscoverApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import discover2.DiscoverPollsViewModel
import session.SessionStore
import ticketing.OrderApi
import repository.VouchersRepository

public val ecosystemModule: Module = module {
  // factory builds a new FeedRepository on every resolution, so each view model below gets its own
  // instance rather than a shared one.
  factory {
      FeedRepository(
          feedApi = get<DiscoverApi>(),
          userService = get<LoginApi>(),
          loginPreference = get<SessionStore>(),
          gson = get<Gson>()
      )
  }
  // Several classes are named DiscoverViewModel, so each is written with its full package to keep
  // the definitions distinct.
  viewModel {
      app.notifications.ui.DiscoverViewModel(discoverRepository = get<FeedRepository>())
  }
  viewModel {
      app.callbacks3.DiscoverViewModel(discoverRepository = get<FeedRepository>())
  }
  viewModel {
      MoviesViewModel(discoverRepository = get<FeedRepository>())
  }
  viewModel {
      SelectEventSeatViewModel(sisticEventsApi = get<OrderApi>(), application = get<Application>())
  }
  viewModel {
      EventBookConfirmationViewModel(sisticEventsApi = get<OrderApi>(), application = get<Application>())
  }
  viewModel {
      EventTimingViewModel(sisticEventsApi = get<OrderApi>(), application = get<Application>())
  }
  viewModel {
      EventCategorySectionViewModel(sisticEventsApi = get<OrderApi>(), application = get<Application>())
  }
  viewModel {
      // The application is resolved before the voucher repository
      VouchersViewModel(app = get<Application>(), repo = get<VouchersRepository>())
  }
  // Takes DiscoverApi directly and skips FeedRepository, as does the dashboard2 view model below.
  viewModel {
      DiscoverPollsViewModel(discoverSvc = get<DiscoverApi>())
  }
  viewModel {
      discover.DiscoverViewModel(
          discoverRepository = get<FeedRepository>()
      )
  }
  viewModel {
      app.dashboard2.DiscoverViewModel(discoverService = get<DiscoverApi>())
  }
}
