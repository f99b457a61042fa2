/*
 * Wraps each screen's own layout in a shared frame with a toolbar, pull-to-refresh, a loading
 * overlay, an offline banner and an error area, and drives that frame from a view model's UI
 * state. onCreateView inflates the frame, places the subclass layout in its content container and
 * binds the shared views. onViewCreated then starts observing viewModel.state and calls initViews,
 * so subclasses get bound views before any state arrives. Success data goes to onResultReceived;
 * errors go to showError, which shows a dialog, an inline error view or the offline layout
 * depending on two flags.
 */
package com.alsabex.selfcare.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alsabex.api.retrofit.exception.GeneralServiceException
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.widget.SwipeToRefresh
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog
import service.errors.toServiceException as mapToServiceException
import com.bumptech.glide.Glide
import app.viewmodel.UiStateViewModel
import java.net.UnknownHostException

abstract class MVVMBaseFragmentV2 : BaseFragment() {

    protected lateinit var vSwipeToRefresh: SwipeToRefresh
    protected lateinit var lLoading: RelativeLayout
    protected lateinit var lOffline: ConstraintLayout
    protected lateinit var vOfflineBanner: TextView
    /**
     * Starts as whatever view error_layout is, possibly a ViewStub; showError replaces it with the
     * inflated view on first use, so later errors only toggle visibility.
     */
    private lateinit var lError: View
    protected lateinit var vErrorTittle: TextView
    protected lateinit var vErrorMessage: TextView
    protected lateinit var vErrorDescription: TextView
    protected lateinit var vErrorImage: ImageView
    protected lateinit var vToolbar: Toolbar

    /**
     * Holds the open error dialog; while it is set, further errors raise no new dialog. It is
     * cleared only when the dialog returns RESULT_OK to onActivityResult.
     */
    private var errorDialog2: DialogFragment? = null
    /**
     * Checked before inlineErrorEnabled in showError; when both are false, errors show the offline
     * layout instead.
     */
    protected var useDialogForError: Boolean = false
    protected var inlineErrorEnabled: Boolean = true

    /**
     * Mirrors every setUserVisibleHint call so that child fragments of this type, observing it
     * from onAttach, receive the same hint.
     */
    private val userVisibleState: MutableLiveData<Boolean> = MutableLiveData()

    abstract val viewModel: UiStateViewModel

    /**
     * The layout to be inflated as the content view.
     *
     * @return layout resource id
     */
    abstract fun getContentLayoutId(): Int

    /**
     * Receives the data of a success state, or the state object itself for any state that is
     * neither success nor error.
     */
    protected abstract fun <T> onResultReceived(result: T)

    abstract fun initViews(root: View, savedInstanceState: Bundle?)

    protected fun setSwipeRefreshEnabled(enabled: Boolean) {
        vSwipeToRefresh.isEnabled = enabled
    }

    /** Whether pull-to-refresh is on. */
    protected var isSwipeRefreshEnabled: Boolean
        /**
         * JvmName renames these accessors because the default setter name would clash on the JVM
         * with setSwipeRefreshEnabled; the same holds for setToolbarVisible and for
         * inlineErrorEnabled's own setter below.
         */
        @JvmName("getSwipeRefreshEnabledState") get() = vSwipeToRefresh.isEnabled
        @JvmName("setSwipeRefreshEnabledState") set(value) = setSwipeRefreshEnabled(value)

    /** Whether the toolbar is shown. */
    protected var isToolbarVisible: Boolean
        @JvmName("getToolbarVisibleState") get() = vToolbar.visibility == View.VISIBLE
        @JvmName("setToolbarVisibleState") set(value) = setToolbarVisible(value)

    /** Whether errors are shown inline rather than in a dialog; the same flag as inlineErrorEnabled. */
    protected var isInlineErrorEnabled: Boolean
        @JvmName("getInlineErrorEnabledState") get() = inlineErrorEnabled
        @JvmName("setInlineErrorEnabledState") set(value) { inlineErrorEnabled = value }

    fun setupToolbarBackClick() {
        vToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Maps a status code to banner text: 500 gives REFRESH, 404 or -1 give TRY_LATER, and anything
     * else, such as 200 or -2, gives NOT_REFRESH.
     */
    fun updateOfflineBanner(code: Int) {
        val state = when {
            code == 500 -> BannerState.REFRESH
            code in 400..499 -> BannerState.TRY_LATER
            code == -1 -> BannerState.TRY_LATER
            else -> BannerState.NOT_REFRESH
        }
        vOfflineBanner.text = getString(state.getResourceId())
    }

    protected fun setToolbarBackIcon() {
        vToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
    }

    protected fun setToolbarTitle(title: String) {
        val titleTv = vToolbar.findViewById<TextView>(R.id.toolbar_title)
        titleTv.text = title
    }

    /**
     * Hiding clears both indicators whatever swipeRefresh says; showing turns on only one and
     * leaves the other as it was.
     */
    protected fun showLoading(show: Boolean = false, swipeRefresh: Boolean = false) {
        if (show) {
            if (swipeRefresh) {
                vSwipeToRefresh.setRefreshing(true)
            } else {
                lLoading.visibility = View.VISIBLE
            }
        } else {
            vSwipeToRefresh.setRefreshing(false)
            lLoading.visibility = View.GONE
        }
    }

    /** A blocking load covers the screen with the loading layout; any other shows the swipe spinner. */
    @JvmOverloads
    fun setLoading(loading: Boolean, blocking: Boolean = false) = showLoading(loading, !blocking)

    /** Shows the error, or clears it when null. */
    fun setError(error: Throwable?) = showError(error)

    /** Shows a short message while the fragment is attached. */
    fun showMessage(message: String?) {
        context?.let { android.widget.Toast.makeText(it, message, android.widget.Toast.LENGTH_SHORT).show() }
    }

    protected fun setToolbarVisible(visible: Boolean) {
        vToolbar.visibility = (if (visible) View.VISIBLE else View.GONE)
    }

    protected fun showError(throwable: Throwable?) {
        // Returns early when not added, because the mapping and getString calls below need an
        // attached context.
        if (!isAdded) {
            return
        }

        if (throwable == null) {
            lOffline.visibility = View.GONE
            lError.visibility = View.GONE
        } else {
            val exception = throwable.toServiceException()
            if (useDialogForError) {
                // A second error while the dialog is up is dropped rather than stacked.
                if (errorDialog2 == null) {
                    fragmentManager?.let { manager ->
                        var message = exception.description
                        // Prefers the description and falls back to the exception message when
                        // that is null or empty.
                        if (message.isNullOrEmpty()) {
                            message = exception.message
                        }
                        val builder = SphereMessageBuilder().apply {
                            titleText = exception.title ?: getString(R.string.error)
                            this.message = message
                            positiveText = getNegativeTextLabel(exception.meta)
                        }
                        val dialog = SphereMessageDialog()
                        // The builder's values reach the dialog as arguments under these keys,
                        // together with its extras.
                        dialog.arguments = Bundle().apply {
                            putString("x_title", builder.titleText)
                            putString("x_pos_btn", builder.positiveText)
                            putString("x_neg_btn", builder.negativeText)
                            putString("x-msg", builder.message)
                            putAll(builder.extras)
                        }
                        errorDialog2 = dialog
                        // The target fragment and request code route the dialog's result to
                        // onActivityResult; being non-cancelable, it can't be dismissed by back or
                        // an outside touch.
                        dialog.setTargetFragment(this, REQ_CODE_ERROR)
                        dialog.isCancelable = false
                        dialog.show(manager, "SphereDialogFragment")
                    }
                }
            } else {
                if (inlineErrorEnabled) {
                    if (lError is ViewStub) {
                        lError = (lError as ViewStub).inflate()
                    } else {
                        lError.visibility = View.VISIBLE
                    }
                    // The child views are looked up again on every inline error, which also binds
                    // them the first time after the stub inflates.
                    vErrorImage = lError.findViewById(R.id.error_image_view)
                    vErrorTittle = lError.findViewById(R.id.error_text_view)
                    vErrorMessage = lError.findViewById(R.id.error_text_view_body)
                    vErrorDescription = lError.findViewById(R.id.error_text_view_footer)
                    // The retry text only hides the error and offline layouts; in this class it
                    // starts no reload.
                    lError.findViewById<TextView>(R.id.fragment_base_layout_refresh).setOnClickListener {
                        showError(null)
                    }
                    // The image is loaded only when a URL is present; a failed load shows the
                    // fallback drawable, while a missing URL leaves the previous image in place.
                    exception.imageUrl?.let {
                        Glide.with(vErrorImage)
                            .load(it)
                            .error(R.drawable.ic_loading_error_page_image)
                            .into(vErrorImage)
                    }
                    vErrorTittle.text = exception.title
                    vErrorMessage.text = exception.message
                    vErrorDescription.text = exception.description
                } else {
                    // if the inline error is not handled show offline layout
                    lOffline.visibility = View.VISIBLE
                    // An UnknownHostException passes -2 and gets the NOT_REFRESH banner; any other
                    // throwable passes -1 and gets TRY_LATER.
                    if (throwable is UnknownHostException) {
                        updateOfflineBanner(-2)
                    } else {
                        updateOfflineBanner(-1)
                    }
                }
            }
        }
    }

    /**
     * A String meta becomes the dialog's positive button label; any other value, including null,
     * gives the "ok" string.
     */
    private fun getNegativeTextLabel(meta: Any?): String {
        if (meta is String) {
            return meta
        }
        return getString(R.string.ok)
    }

    /**
     * Open so subclasses can change how throwables are mapped; requireContext throws if the
     * fragment is not attached.
     */
    open fun Throwable.toServiceException(): GeneralServiceException {
        return this.mapToServiceException(requireContext())
    }

    enum class BannerState(@StringRes private val resId: Int) {
        REFRESH(R.string.data_loading_error_no_internet_message_banner_retry),
        TRY_LATER(R.string.data_loading_error_no_internet_message_banner_no_retry),
        NOT_REFRESH(R.string.data_loading_error_no_internet_message_banner_no_internet);

        @StringRes
        fun getResourceId() = resId
    }

    companion object {
        /**
         * Request code that ties the error dialog's result back to this fragment in
         * onActivityResult.
         */
        private const val REQ_CODE_ERROR = 57005

        const val DEFAULT_CODE = 0
    }

    /**
     * Any other request code, or a non-OK result, is passed to the superclass unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_CODE_ERROR && resultCode == Activity.RESULT_OK) {
            errorDialog2?.dismiss()
            errorDialog2 = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    private fun setupListener() {
        // In this class a pull-to-refresh gesture only clears a shown error; the spinner is left
        // for subclasses to stop through showLoading or setLoading.
        vSwipeToRefresh.setOnRefreshListener {
            showError(null)
        }
    }

    /**
     * When nested in another fragment of this type, the child follows the parent's visibility
     * hints for as long as the child itself is alive.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? MVVMBaseFragmentV2)?.userVisibleState?.observe(this, Observer {
            setUserVisibleHint(it)
        })
    }

    /**
     * Final, so every subclass gets the shared frame; its own layout comes only from
     * getContentLayoutId.
     */
    final override fun onCreateView(
            fragmentLayoutInflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = fragmentLayoutInflater.inflate(R.layout.fragment_base_mvvmv2, container, false).apply {
        // Inflated with the container's layout params but not attached, then added to
        // content_container inside the frame.
        val contentView = fragmentLayoutInflater.inflate(getContentLayoutId(), container, false)
        findViewById<FrameLayout>(R.id.content_container).addView(contentView)
        vToolbar = findViewById(R.id.toolbar)
        // The subtitle is hidden on every creation; subclasses must show it again if they need it.
        vToolbar.findViewById<TextView>(R.id.toolbar_subtitle).visibility = View.GONE
        vSwipeToRefresh = findViewById(R.id.refresh_layout)
        lLoading = findViewById(R.id.progress_layout)
        lOffline = findViewById(R.id.rlOffline)
        vOfflineBanner = findViewById(R.id.fragment_base_layout_banner)
        lError = findViewById(R.id.error_layout)
        // Called after vSwipeToRefresh is bound, since the listener is set on that view.
        setupListener()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observes with viewLifecycleOwner so that results stop arriving once the view is
        // destroyed. This is registered before initViews runs.
        // A success hands the view model's result to the screen; an error is shown by this base.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            // Each emission is dispatched by type; anything other than success or error reaches
            // onResultReceived as the state object itself.
            when (it) {
                is UiStateViewModel.UiState.SuccessState<*> -> this@MVVMBaseFragmentV2.onResultReceived(it.data)
                is UiStateViewModel.UiState.ErrorState -> showError(it.error)
                else -> this@MVVMBaseFragmentV2.onResultReceived(it)
            }
        })
        initViews(view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Set via value, so this must run on the main thread; child fragments observing it then
        // receive the same hint.
        userVisibleState.value = isVisibleToUser
    }
}
