/*
 * Shows the user profile as a pull-to-refresh list by wiring a ProfileViewModel to a
 * ScreenRenderer and two render strategies. onViewCreated subscribes to the view model's streams
 * and LiveData, builds the strategies and the renderer, and then triggers the first fetch. Rx
 * subscriptions are collected in one CompositeDisposable that is cleared in onDestroyView, so they
 * last only as long as the view. Results from other screens and from image picking come back
 * through onActivityResult and onImageReady, which pass them on to the view model.
 */
package com.alsabex.selfcare.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ImageCaptureFragment
import app.analytics2.IActionTypeController
import app.animation.DialogHelper
import app.animation.ImageUtils
import app.binding.ProfileListBaseBinding
import app.help.ui.ContactsRenderStrategy
import app.help.ui.HelpListRenderStrategy
import app.help.ui.ScreenRenderer
import app.prefs.UserPreferences
import app.profile.ProfileViewModel
import app.profile.tracking.ProfileEditEvents
import com.alsabex.selfcare.id.R
import common.BundleHelper
import common.createAction
import map.FragmentNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.action.SettingsActionHandler

class IntlProfileFragment : ImageCaptureFragment() {

    /**
     * Set in onAttach from the host context and left null when that context does not implement
     * FragmentNavigator, so navigation calls use safe access.
     */
    @JvmField var host: FragmentNavigator? = null
    var parentListener: IActionTypeController? = null

    lateinit var binding: ProfileListBaseBinding
    private var views: ScreenRenderer? = null

    private var bannerHelper: HelpListRenderStrategy? = null
    private var listHelper: ContactsRenderStrategy? = null

    /** The renderer and its two strategies (Loaded and Response2 states) for the state observer. */
    val renderer: ScreenRenderer get() = views!!
    val legacy: HelpListRenderStrategy? get() = bannerHelper
    val quilt: ContactsRenderStrategy? get() = listHelper

    private val fragmentHelper = region.BuildCountryConfig()
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val viewModel: ProfileViewModel by viewModel()
    val profileInstrumentation: ProfileEditEvents by inject()

    private val userPrefs: UserPreferences by inject()

    override fun getScreenName(): String = "IntlProfileFragment"

    override fun onImageReady(imageUri: Uri?, fileName: String?) {

        // A null URI deletes the stored profile image. Otherwise the picked image is copied and
        // compressed into the profile folder, and it is uploaded only if a file came back.
        if (imageUri == null) {
            viewModel.deleteProfileImage()
        } else {
            val file = ImageUtils.copyAndCompressFile(context,
                "/Circles/Images/.profiles/.my", "my_profile_image.jpg", imageUri, 0)

            if (file != null) {
                viewModel.updateProfileImage(file)
            }
        }
    }

    override fun getStartupMessage() = "IntlProfileFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.fetchData()
                }
            }
            1201 -> {
                // Result codes other than 1202 and 1203 for this request are ignored.
                when (resultCode) {
                    1202 -> {
                        // This is null when no Intent came back; otherwise a missing extra reads
                        // as false, and the value is stored as it is.
                        val hasNotifications = data?.getBooleanExtra("subscribe_action", false)
                        viewModel.hasNotifications.set(hasNotifications)
                    }
                    1203 -> {
                        val alert = DialogHelper.buildDialog(activity,
                            getString(R.string.dialog_error_title),
                            getString(R.string.dialog_error_message_unknown))
                        alert.show()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? FragmentNavigator
        parentListener = context as? IActionTypeController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container passed in are not used.
        binding = ProfileListBaseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes every Rx subscription added in onViewCreated, so a recreated view
        // subscribes afresh without doubling up. Unlike dispose, clear leaves the container usable
        // for the next view.
        disposables.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Profile updates go to listHelper, and actions, switched to the main thread, go to
        // bannerHelper.
        disposables.add(viewModel
            .profileUpdates()
            .subscribe { data -> listHelper!!.onActionsResponse(data!!) })

        disposables.add(viewModel.actions
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { action ->
                bannerHelper!!.onActionsResponse(action!!)
            })

        // The swipe spinner follows the loading flag, and safe access skips updates that arrive
        // before the renderer exists.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            views?.srlRefresh?.isRefreshing = isLoading
        }
        // Any status other than Authorized, including one that changes after the screen has
        // loaded, sends the user to login.
        viewModel.authStatus.observe(viewLifecycleOwner) { statusCode ->
            if (statusCode != ProfileResult.Status.Authorized) {
                requestLogin()
            }
        }
        viewModel.screenRequests.observe(viewLifecycleOwner, app.observers3.SwitchingObserver(this, 6))
        viewModel.error.observe(viewLifecycleOwner) {
            DialogHelper.buildDialog(activity,
                getString(R.string.dialog_error_title),
                getString(R.string.dialog_error_message_unknown)).show()
        }

        // The settings handler gets four callbacks: open screen 3001 with a "kick" flag, show the
        // image picker, update the settings options, and refetch. The picker's flag is true only
        // when the locally saved avatar path is non-empty.
        createAction().subscribe2(SettingsActionHandler(
            { // on open
                val launchIntent = BundleHelper.create("kick", true)
                host?.createFragment(3001, false, launchIntent)
            },
            { // onUpdateAction
                val imagePath: String = userPrefs.avatarLocalPath
                this.showImagePickerDialog(imagePath.isNotEmpty())
            },
            viewModel::updateSettingsOptions, viewModel::fetchData), this)

        // The strategies and renderer are rebuilt each time the view is created. The renderer
        // fields must be set before the dispatcher below subscribes, because the renderer getter
        // throws while views is null.
        bannerHelper = HelpListRenderStrategy(requireContext(), viewModel)
        listHelper = ContactsRenderStrategy(viewModel)

        // create new instance of renderer for every list screen
        views = ScreenRenderer()

        // set values
        views!!.rvData = binding.profileList
        views!!.srlRefresh = binding.swipeLayout

        // set toolbar title
        views!!.toolbarTitle = binding.toolbar.findViewById(R.id.toolbar_title)
        views!!.toolbarTitle.text = binding.root.context.getString(R.string.screen_user_profile)

        // set layout manager
        views!!.rvData.layoutManager = LinearLayoutManager(binding.root.context)

        // set refresh listener
        views!!.srlRefresh.setOnRefreshListener {
            // Pull-to-refresh resets the scroll position and reloads the profile data.
            views!!.resetScroll()
            viewModel.fetchData()
        }

        // Each state is drawn by the renderer with the strategy of its kind.
        disposables.add(viewModel.actions
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(app.ui.observers.DispatchingCallback(this, 6)))

        // The first load runs after all observers and the renderer are in place, so its loading
        // flag and results reach them.
        viewModel.fetchData()

        profileInstrumentation.trackScreenView()
    }

    companion object {
        const val DEFAULT_REQUEST = 0
        const val DEFAULT_VALUE = 0
        @JvmField
        val ZERO = 0

        @JvmStatic
        fun newInstance(arguments: Bundle?): IntlProfileFragment {
            val fragment = IntlProfileFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
