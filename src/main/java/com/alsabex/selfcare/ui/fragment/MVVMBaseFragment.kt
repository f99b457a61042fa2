/*
 * Base class for MVVM fragments. inflateWithBaseLayout wraps a subclass view in a data-bound shell
 * and binds the view model's LiveData to observers on that shell. onViewCreated subscribes to
 * viewModel.errorSubject, and onDestroy disposes the subscription. showExceptionDialog shows at
 * most one error dialog at a time, and its OK result returns through onActivityResult, which
 * clears it and hides the banner. onAttach takes optional host interfaces and follows the parent
 * MVVMBaseFragment's visibility, which setUserVisibleHint publishes.
 */
package com.alsabex.selfcare.ui.fragment

import app.analytics2.IActionTypeController
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.discoversearch.LiveDataDispatcher
import app.discoversearch.FragmentLiveDataObserver
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.discover.movies.MovieDialogClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel
import com.alsabex.selfcare.ui.widget.SwipeToRefresh
import app.binding.FragmentBaseMvvmBinding
import androidx.databinding.DataBindingUtil
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import service.errors.toServiceException
import app.ui.click2.FragmentObserver2 as EmptyErrorObserver
import app.ui.click2.LiveDataObserver as LoadingObserver
import app.ui.click2.FragmentObserver as PlaceholderObserver
import io.reactivex.disposables.Disposable
import app.adapters.ErrorStateObserver
import app.adapters.RefreshListener
import app.callbacks5.DispatchingObserver
import map.FragmentNavigator
import app.dashboard.observers.WaiverResultObserver
import app.dashboard.observers.FragmentObserver
import app.dashboard.observers.ResultConsumer
import app.ui.observers.LiveDataObserver as RefreshingObserver

abstract class MVVMBaseFragment : BaseFragment() {
    var hasPendingRequest = false
    /**
     * Subclasses must supply this before onViewCreated, which subscribes to its errorSubject.
     */
    abstract val viewModel: BaseViewModel<*>
    private var disposable: Disposable? = null
    /**
     * While non-null, no further error dialog is shown; it is reset only by the OK result in
     * onActivityResult.
     */
    private var exceptionDialog: DialogFragment? = null
    /**
     * Child MVVMBaseFragments observe this to follow this fragment's visibility.
     */
    val userVisibleLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var navigator: FragmentNavigator? = null
    @JvmField var actionHandler: IActionTypeController? = null

    companion object {
        const val ZERO = 0
    }

    /**
     * Returns the shell's root rather than the passed view, so callers must return this result
     * from onCreateView.
     */
    fun inflateWithBaseLayout(inflater: LayoutInflater, view: View, container: ViewGroup?, hide: Boolean, viewModel: BaseViewModel<*>): View {
        val binding: FragmentBaseMvvmBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_base_mvvm,
                container,
                false)
        val containerView: View = binding.getRoot()

        val mvvmContainer: FrameLayout = containerView.findViewById(R.id.content_container)
        // The subclass view goes inside content_container of the shared shell.
        mvvmContainer.addView(view)

        if (hide) {
            // With hide set, the view starts both GONE and fully transparent.
            view.setVisibility(View.GONE)
            view.setAlpha(0.0f)
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed rather
        // than the fragment.
        val lifecycleOwner = viewLifecycleOwner
        viewModel.isInitialLoading.observe(lifecycleOwner, DispatchingObserver(binding, 2))
        viewModel.hasContent.observe(lifecycleOwner, WaiverResultObserver(binding, 4))
        viewModel.showBanner.observe(lifecycleOwner, FragmentLiveDataObserver(binding, 3))
        viewModel.bannerText.observe(lifecycleOwner, LiveDataDispatcher(binding, 6))
        viewModel.isLoading.observe(lifecycleOwner, LoadingObserver(binding, 3))
        viewModel.showPlaceholder.observe(lifecycleOwner, PlaceholderObserver(binding, 4))
        viewModel.isRefreshing.observe(lifecycleOwner, RefreshingObserver(binding, 4))

        val stateTileBinding = binding.includeState
        // Error and empty states render into the included state tile rather than the main binding.
        viewModel.generalError.observe(lifecycleOwner, ErrorStateObserver(stateTileBinding, this))
        viewModel.showEmptyError.observe(lifecycleOwner, EmptyErrorObserver(stateTileBinding, 4))

        val refresher = containerView.findViewById<View>(R.id.fragment_base_layout_refresh_container)
        refresher.setOnClickListener(MovieDialogClickListener(this, 3))

        val swipeToRefresh: SwipeToRefresh = containerView.findViewById(R.id.refresh_layout)
        // Both the refresh container tap and the swipe gesture are routed back to this fragment.
        swipeToRefresh.setOnRefreshListener(RefreshListener(this))

        return containerView
    }

    fun showExceptionDialog(throwable: Throwable) {
        val context = context
        // Without a context nothing is converted or shown.
        if (context == null) {
            return
        }
        // Conversion happens even when a dialog is already open, but its result is then unused.
        val serviceException: GeneralServiceException = throwable.toServiceException(context)
        // If fragmentManager is null, exceptionDialog stays null, so the next call tries again.
        if (exceptionDialog == null) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                val messageBuilder = SphereMessageBuilder()
                messageBuilder.titleText = serviceException.title ?: context.getString(R.string.error)
                // Falls back from the service description to the exception's message, then to the
                // original throwable's message.
                messageBuilder.message = serviceException.description ?: serviceException.message
                ?: throwable.message

                messageBuilder.positiveText = context.getString(R.string.ok)
                val dialog = SphereMessageDialog()
                val args = Bundle().apply {
                    putString("x_title", messageBuilder.titleText)
                    putString("x_pos_btn", messageBuilder.positiveText)
                    putString("x_neg_btn", messageBuilder.negativeText)
                    putString("x-msg", messageBuilder.message)
                    // Extras are put last, so any extra with the same key overwrites the values
                    // above.
                    putAll(messageBuilder.extras)
                }
                dialog.setArguments(args)

                exceptionDialog = dialog
                // Targeting this fragment with 57005 sends the dialog result to onActivityResult
                // here; a non-cancelable dialog can only close through its buttons.
                dialog.setTargetFragment(this, 57005)
                dialog.setCancelable(false)

                dialog.show(fragmentManager, "SphereDialogFragment")
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result goes to super.
        if (requestCode == 57005 && resultCode == Activity.RESULT_OK) {
            if (exceptionDialog != null) {
                exceptionDialog!!.dismiss()
            }
            exceptionDialog = null
            // Hides the banner once the error is acknowledged.
            viewModel.showBanner.value = false
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment: Fragment? = parentFragment
        // Only a parent that is itself an MVVMBaseFragment is followed; the observation uses this
        // fragment as lifecycle owner.
        val mvvmBaseFragment: MVVMBaseFragment? = if (parentFragment is MVVMBaseFragment) parentFragment else null
        if (mvvmBaseFragment != null) {
            mvvmBaseFragment.userVisibleLiveData.observe(this, FragmentObserver(this, 4))
        }
        // Safe casts leave both fields null when the host does not implement the interface.
        navigator = if (context is FragmentNavigator) context else null
        actionHandler = if (context is IActionTypeController) context else null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribes before super.onViewCreated, so errors emitted during base setup are already
        // received.
        disposable = viewModel.errorSubject.subscribe(ResultConsumer(this, 5))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setValue requires the main thread, which is where the framework delivers this hint.
        userVisibleLiveData.setValue(isVisibleToUser)
    }
}
