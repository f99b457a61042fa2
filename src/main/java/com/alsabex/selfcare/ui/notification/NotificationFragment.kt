/*
 * Shows the notification list. It builds the adapter whose three callbacks handle boost taps, the
 * first display of an item and item clicks, then wires pull-to-refresh and the list. It then asks
 * the activity-scoped NotificationViewModel to refresh and observes its notifications and UI state
 * for the view's lifetime. Because the view model is shared through the activity, its state and
 * disposables outlive this view. onStart makes the network provider visible, and onDestroyView
 * hides it again after stopping storage and queuing a background sync.
 */
package com.alsabex.selfcare.ui.notification

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.deeplink.DeeplinkUtils
import com.alsabex.selfcare.ui.dialog.boost.BoostPurchaseDialog
import selfcare.dialog.support.FullImageDialogHelper
import app.home2.HomeViewHolder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import notification.NotificationAdapter
import app.notifications.ui.EmptyAction
import app.notifications.ui.LogMessageConsumer
import app.notifications.ui.NotificationViewModel
import app.ui.observers.LiveDataObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.handlers.CallbackDispatcher
import store.NotificationCallable
import app.discover2.RefreshFunction
import app.ui.click2.FragmentObserver
import app.counter.EmptyStateView

class NotificationFragment : AbsNotificationFragment() {

    lateinit var swipeRefresh: SwipeRefreshLayout

    lateinit var adapter: NotificationAdapter
    var binding: HomeViewHolder? = null

    val viewModel: NotificationViewModel by sharedViewModel()

    override fun onContentViewReady(viewModel: HomeViewHolder?) {
        // Kept so later code can reach the holder; a null holder skips adding the empty-state
        // view.
        binding = viewModel
        // Add empty layout here
        if (viewModel != null) {
            with(viewModel.emptyLayout) {
                val emptyStateView = EmptyStateView(context, 0, R.string.empty_notification_message, 0, 0)
                emptyStateView.setPrimaryTextSize(16)
                addView(emptyStateView)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(
            inflater,
            inflater.inflate(R.layout.fragment_notification_2, container, false),
            container,
            false,
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.accountApi.storageProvider.stop()
        val notificationViewModel = viewModel
        val compositeDisposable = notificationViewModel.disposables
        val syncSource = notificationViewModel.notificationRepository
        // Runs NotificationCallable on the io scheduler and feeds its Int result to
        // RefreshFunction with 2. The subscription goes into the view model's disposables, so it
        // can finish after this view is gone, and its errors go to LogMessageConsumer.
        val completable = Observable.fromCallable(NotificationCallable(syncSource))
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(RefreshFunction(syncSource, 2) as io.reactivex.functions.Function<Int, io.reactivex.CompletableSource>)
        compositeDisposable.add(completable.subscribe(EmptyAction.INSTANCE, LogMessageConsumer.MESSAGE_LOGGER))
        component.accountApi.networkProvider.setVisible(false)
    }

    override fun onStart() {
        super.onStart()
        component.accountApi.networkProvider.setVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assemble adapter
        adapter = NotificationAdapter(
            { item, _ ->
                Logger.tree.debug(item.title)
                if (isAdded) {
                    // The boost dialog is an activity; a fresh DialogConfig is stored in the
                    // static sharedInstance before it is started.
                    val config = BoostPurchaseDialog.DialogConfig()
                    val context = requireContext()
                    BoostPurchaseDialog.DialogConfig.sharedInstance = config
                    val intent = Intent(context, BoostPurchaseDialog::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                // Tracked even when the fragment is detached and no dialog opened.
                trackAnalytics(item, AnalyticsType.BOOST)
            },
            { item, _ ->
                Logger.tree.debug(item.title)
                val id = item.notificationId
                // Example: an item bound three times logs one VIEWED event, because its id is in
                // the set after the first time.
                if (!displayedNotificationIds.contains(id)) { //Not repeat analytics for same item
                    //Add for next track
                    displayedNotificationIds.add(id)
                    trackAnalytics(item, AnalyticsType.VIEWED)
                }
            },
            { item, _ ->
                Logger.tree.debug(item.title)
                val imageUrl = item.imageUrl
                val title = item.title
                val link = item.link
                if (isAdded) {
                    // An image wins over a link. With both, the link goes into the image dialog,
                    // which receives this fragment as its LinkCallback. With neither, nothing
                    // opens, but CLICKED is still tracked.
                    if (!TextUtils.isEmpty(imageUrl))
                        FullImageDialogHelper(this).show(activity, imageUrl, false, link, title)
                    else if (!TextUtils.isEmpty(link))
                        DeeplinkUtils.handleDeeplink(context, deeplinkManager, link)
                }
                trackAnalytics(item, AnalyticsType.CLICKED)
            }
        )

        swipeRefresh = view.findViewById(R.id.srlRefresh)
        swipeRefresh.setOnRefreshListener(CallbackDispatcher(this, 1))

        view.findViewById<RecyclerView>(R.id.rvData).apply {
            adapter = this@NotificationFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }.also {
            it.addItemDecoration(app.animation.SpacingItemDecoration(0F, 0F, 0F, 8F))
        }

        // Initial load data
        viewModel.refreshNotifications()
        viewModel.notifications.observe(viewLifecycleOwner, LiveDataObserver(this, 5))
        viewModel.uiState.observe(viewLifecycleOwner, FragmentObserver(this, 5))
    }

    override fun getScreenName(): String = "NotificationFragment2"

    companion object {
        const val DEFAULT_VALUE = 0
        const val ZERO = 0

        @JvmStatic
        fun newInstance(bundle: Bundle?): NotificationFragment {
            val fragment = NotificationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
