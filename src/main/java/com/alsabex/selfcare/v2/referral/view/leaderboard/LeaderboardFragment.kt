/*
 * Shows the leaderboard screen with the user's avatar. On each view creation it resets the view
 * model's placeholder and loading flags and sets a click handler on the title. It then loads the
 * locally stored avatar file. The placeholder is taken from the image view's current bitmap or a
 * default, and the error image is chosen from the stored avatar id. Last, it observes
 * leaderboardData with the view lifecycle and calls refresh, so the observer is already in place
 * when loading starts.
 */
package com.alsabex.selfcare.v2.referral.view.leaderboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alsabex.selfcare.noncircles.ui.velrivel.action.ActionHandler
import app.binding.MainTabsBinding
import images.ImageLoader
import com.bumptech.glide.RequestBuilder
import app.leaderboard2.LeaderboardPagerAdapter
import app.leaderboard2.LeaderboardViewModel
import app.prefs.UserPreferences
import app.ui.click2.FragmentObserver2
import com.alsabex.selfcare.dashboard.telco.view.dialog.ActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaderboardFragment : MVVMBaseFragment() {

    override val viewModel: LeaderboardViewModel by viewModel()
    lateinit var binding: MainTabsBinding
    var listener: ActionHandler? = null
    var pagerAdapter: LeaderboardPagerAdapter? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null when the host context does not implement
        // ActionHandler, so callers must handle null.
        listener = context as? ActionHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_leaderboard,
            container,
            false
        )
        val view = binding.root
        // binding is lateinit and must be assigned here, because onViewCreated reads it right
        // after. The base class wraps its root together with the view model.
        return inflateWithBaseLayout(inflater, view, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding expressions backed by LiveData then update only while the view exists.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // These are reset on every view creation, before refresh runs, so a recreated view starts
        // with the placeholder hidden and initial loading on.
        viewModel.showPlaceholder.setValue(false)
        viewModel.isInitialLoading.setValue(true)

        val leaderboardTitle = binding.titleText
        leaderboardTitle.setOnClickListener(ActionClickListener(this, 10))

        val profileView = binding.topImage
        // The stored path becomes a file Uri. If Glide cannot load it, the error drawable chosen
        // below is shown.
        val profileUri = UserPreferences(context).avatarLocalPath
        val provider = ImageLoader.with(requireContext()).load(Uri.fromFile(File(profileUri)))
        // If the view already shows an image, that bitmap is copied and used as the placeholder,
        // so a reload does not flash to the default avatar. The drawable is expected to be a
        // BitmapDrawable.
        val placeholderRequest: RequestBuilder<Drawable> = if (profileView.drawable != null) {
            val bitmap = Bitmap.createBitmap(
                (profileView.drawable as BitmapDrawable).bitmap
            )
            provider.placeholder(
                BitmapDrawable(
                    context?.resources,
                    bitmap
                )
            )
        } else {
            provider.placeholder(R.drawable.ic_profile_avatar_default1)
        }
        val avatarExternalId = UserPreferences(context).avatarExternalId
        var defaultAvatarRes = R.drawable.ic_profile_avatar_default1
        // Any other id, including null, keeps default1. For example, "default3" selects
        // ic_profile_avatar_default3.
        when (avatarExternalId) {
            "default1" -> defaultAvatarRes = R.drawable.ic_profile_avatar_default1
            "default2" -> defaultAvatarRes = R.drawable.ic_profile_avatar_default2
            "default3" -> defaultAvatarRes = R.drawable.ic_profile_avatar_default3
            "default4" -> defaultAvatarRes = R.drawable.ic_profile_avatar_default4
            "default5" -> defaultAvatarRes = R.drawable.ic_profile_avatar_default5
        }
        // dontTransform stops Glide from applying a scale-type transformation to the avatar.
        placeholderRequest.error(defaultAvatarRes).dontTransform().into(profileView)

        viewModel.leaderboardData.observe(viewLifecycleOwner, FragmentObserver2(this, 8))

        // This is called after the observer is attached, so the data it publishes reaches this
        // view.
        viewModel.refresh()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The given Bundle, possibly null, becomes the fragment's arguments and survives
         * recreation.
         */
        fun newInstance(data: Bundle?): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            fragment.arguments = data
            return fragment
        }
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.user_leaderboard_scorecard_title)
    }

    override fun getScreenName(): String {
        return "LeaderboardFragment"
    }

    override fun getStartupMessage(): String {
        return ""
    }
}
