/*
 * Shows a loyalty badges screen. On view creation it binds its views, builds a list adapter whose
 * callbacks claim rewards or open info dialogs, dispatches a refresh and observes the view model's
 * state. Each state goes to handleUiState, which does one of three things: fills the banner,
 * texts, reward list and sticky bottom view from a Loaded state; shows a reward dialog for
 * ChallengeLoaded; or shows an error dialog. Reward dialogs target this fragment with request code
 * 12345, and a RESULT_OK for that code dismisses the tagged dialog, refreshes the data and calls
 * the host's retry listener. The host activity must implement FragmentNavigator and
 * ErrorDialogListener, and for sticky views also IActionTypeController, because the code casts it
 * to each of these.
 */
package com.alsabex.selfcare.v2.badges

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.noncircles.ui.velrivel.model.component.LoyaltyProgress
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import com.alsabex.selfcare.v2.quilt.widgets.QuiltBottomStickyView
import com.newrelic.agent.android.instrumentation.Instrumented
import map.FragmentNavigator
import app.ui.click2.DashboardErrorDialog
import app.rewards2.DirectReward
import app.rewards2.VariableReward
import app.loyalty.badges.BadgesStickyViewListener
import app.loyalty.badges.CardItem
import app.loyalty.badges.LoyaltyBadgeAdapter
import app.loyalty.badges.LoyaltyViewModel
import app.loyalty.badges.ProgressHolder
import app.analytics2.IActionTypeController
import quest.tracking.QuestTrackingEvents
import app.tile2.IconGridTile
import app.tile2.ImageTile
import app.tile2.TextTile
import app.tile2.TileHtmlTextComponent
import app.component.BorderedListComponent
import app.component.BottomStickyComponent
import app.component.ListComponent
import app.component.PageNavigationBarComponent
import logging.Logger
import images.ImageLoader
import extensions.showDialogIfAdded
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class BadgesFragment : MVVMBaseFragment() {

    /**
     * Set from the host activity in onAttach; used only to open the spin dialog for a
     * VariableReward, and skipped by the safe call while null.
     */
    private var dialogHost: FragmentNavigator? = null
    /**
     * The host activity, told to retry after a reward dialog returns RESULT_OK for request code
     * 12345.
     */
    private var claimListener: DashboardErrorDialog.ErrorDialogListener? = null

    /**
     * These lateinit views are assigned in bindViewModel during onViewCreated, before the state
     * observer is registered, so handleUiState never reads them unset.
     */
    private lateinit var bannerImage: ImageView
    private lateinit var ribbonText: TextView
    private lateinit var titleText: TextView
    private lateinit var rewardsTitle: TextView
    private lateinit var dataRecycler: RecyclerView
    private lateinit var disclaimerText: TextView
    private lateinit var stickyBottomView: QuiltBottomStickyView
    /**
     * Created in onViewCreated; its items list is cleared and refilled whenever a Loaded state
     * carries a BorderedListComponent.
     */
    private lateinit var rewardsAdapter: LoyaltyBadgeAdapter

    /**
     * Resolved through Koin's viewModel delegate on first access.
     */
    override val viewModel: LoyaltyViewModel by viewModel()
    /**
     * Used for page-load and claim/spin tracking, and also handed to the adapter as its
     * instrumentation.
     */
    val badgeService: QuestTrackingEvents by inject()


    override fun getToolbarTitle(): String {
        return requireContext().getString(R.string.lbl_title_my_badges)
    }


    override fun getScreenName(): String = "BadgesFragment"

    override fun getStartupMessage(): String = "BadgesFragment"

    /**
     * Only request code 12345 is handled here; a non-OK result for that code is ignored, and other
     * codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            12345 -> {
                if (resultCode == RESULT_OK) {
                    Logger.log("Refreshing claims list and dashboard")
                    // Looks the dialog up by tag, so the dialog it dismisses is whichever fragment
                    // the manager finds under "SphereDialogFragment"; the detail dialog in
                    // showDetailPopup uses the same tag. If none is found, the safe call skips the
                    // dismiss.
                    val dialog: Fragment? = requireFragmentManager().findFragmentByTag("SphereDialogFragment")
                    (dialog as DialogFragment?)?.dismiss()
                    // The data is refreshed first, and then the host is asked to retry.
                    viewModel.dispatchAction(LoyaltyViewModel.Action2.Refresh)
                    claimListener?.onRetry()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement both interfaces, these casts throw ClassCastException at
        // attach time.
        dialogHost = context as FragmentNavigator
        claimListener = context as DashboardErrorDialog.ErrorDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView: View = inflater.inflate(R.layout.fragment_badges, container, false)
        // The content is inflated unattached and then wrapped by the base layout together with the
        // view model.
        return inflateWithBaseLayout(inflater, contentView, container, false, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading flag is set before bindViewModel and before the first refresh is dispatched.
        viewModel.isInitialLoading.value = true
        bindViewModel(view)
        dataRecycler.isNestedScrollingEnabled = false
        dataRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Applies 8, 8, 8 and 0 dp padding to the list through a helper from the bonus view
        // package.
        com.alsabex.selfcare.v2.bonus.view.BonusLabelItem.setPaddingDp(dataRecycler, 8.0f, 8.0f, 8.0f, 0.0f)
        // The image loader is made on each call from the current activity. A badge click goes to
        // claimReward, and a detail tap goes to showDetailPopup.
        rewardsAdapter = LoyaltyBadgeAdapter(
            glideProvider = { ImageLoader.with(requireActivity()) },
            badgeClickListener = this::claimReward,
            viewDetailListener = this::showDetailPopup,
            instrumentation = badgeService
        )
        dataRecycler.adapter = rewardsAdapter


        // The refresh is dispatched before the observer is attached; a LiveData observer still
        // gets the latest value once the view lifecycle is started.
        viewModel.dispatchAction(LoyaltyViewModel.Action2.Refresh)
        badgeService.trackQuestsPageLoad()
        // The handler sits in the companion and takes the fragment explicitly, so it reaches
        // private views through f.
        viewModel.getData().observe(viewLifecycleOwner, Observer { handleUiState(this, it) })
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Loaded components are applied in list order, so a later component of the same type
         * overwrites what an earlier one set. ChallengeLoaded builds and shows a non-cancelable
         * reward dialog, Error shows the exception dialog, and null does nothing.
         */
        @JvmStatic
        fun handleUiState(f: BadgesFragment, it: LoyaltyViewModel.State2?) {
            when (it) {
                is LoyaltyViewModel.State2.Loaded -> {
                    val components = it.widgets
                    for (component in components) {
                        when (component) {

                            is PageNavigationBarComponent -> {
                                f.toolbarHolder.setTitles(component.header.getTitle(), null, null)
                            }
                            is ListComponent -> {
                                val data = component.components
                                // A null or empty list skips to the next component; it does not
                                // clear the banner or texts.
                                if (data.isNullOrEmpty()) continue
                                for (child in data) {
                                    when (child) {
                                        is ImageTile -> {
                                            ImageLoader.with(f)
                                                .load(child.data?.imageUrl)
                                                .into(f.bannerImage)
                                        }

                                        is TextTile -> {
                                            val ribbon = child.data.label
                                            val title = child.data.title
                                            f.ribbonText.text = ribbon
                                            // Visibility depends only on null, so an empty label
                                            // still leaves the ribbon visible.
                                            f.ribbonText.isVisible = ribbon != null
                                            f.titleText.text = title
                                            f.titleText.isVisible = title != null
                                        }

                                        is TileHtmlTextComponent -> {
                                            // The HTML is parsed only when both data and title
                                            // exist; otherwise the disclaimer is set to null and
                                            // hidden.
                                            val disclaimer = child.data?.title?.run {
                                                AppUtils.fromHtmlText(this)
                                            }
                                            f.disclaimerText.text = disclaimer
                                            f.disclaimerText.isVisible = disclaimer != null
                                        }
                                    }
                                }
                            }

                            is BorderedListComponent -> {
                                f.rewardsTitle.text = component.header.getTitle()
                                // Null components become an empty list, which clears the adapter
                                // instead of keeping the old items.
                                val items = component.components ?: emptyList<app.tile2.TileComponent>()
                                f.rewardsAdapter.items.clear()
                                f.rewardsAdapter.items.addAll(items)
                                // The whole list is redrawn because the items are replaced
                                // wholesale.
                                f.rewardsAdapter.notifyDataSetChanged()
                            }

                            is BottomStickyComponent -> {
                                // The sticky view is bound only when the component carries
                                // children; otherwise its earlier binding stays as it was.
                                component.components?.let {
                                    f.stickyBottomView.bind(
                                        listOfComponent = it,
                                        componentActionHandler = f.activity as IActionTypeController
                                    )

                                    f.stickyBottomView.instrumentation =
                                        BadgesStickyViewListener(f)
                                }
                            }
                        }
                    }

                }

                is LoyaltyViewModel.State2.ChallengeLoaded -> {
                    val data = it.challenge
                    val response = it.reward!!
                    // The share button text is given only when the benefit has an action;
                    // otherwise null is put into the dialog arguments.
                    val shareBtnText =
                        if (response.benefit.action != null) f.getString(R.string.btn_share_the_joy) else null
                    val shareData = response.benefit.title
                    // The message is the prefix string followed by the benefit title and, when a
                    // description exists, two newlines and the description.
                    val ssb = SpannableStringBuilder()
                        .append(f.getString(R.string.msg_enjoy_your)).append(shareData)

                    val desc = response.benefit.desc
                    if (desc != null) {
                        ssb.append("\n\n").append(desc)
                    }
                    // highlight the benefit
                    val start = ssb.indexOf(shareData)
                    // Bolds the first occurrence of the title. For example, with an 11-character
                    // prefix and the title "5GB", indexOf returns 11 and the span covers 11 to 14.
                    ssb.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + shareData.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // pass data to dialog and show it
                    val dialogItem = CardItem()
                    dialogItem.titleText = f.getString(R.string.title_yay)
                    dialogItem.title = ssb
                    dialogItem.positiveText = f.getString(R.string.btn_awesome)
                    dialogItem.shareText = shareBtnText
                    dialogItem.description = response.benefit.image
                    dialogItem.action = response.benefit.action
                    dialogItem.link = data.title
                    val deeplinkDialog = DirectRewardDialogFragment()
                    val args = Bundle()
                    args.putString("x_title", dialogItem.titleText)
                    args.putString("x_pos_btn", dialogItem.positiveText)
                    args.putString("x_neg_btn", dialogItem.negativeText)
                    args.putString("x_share_btn", dialogItem.shareText)
                    args.putString("x-img-url", dialogItem.description)
                    args.putCharSequence("x-msg", dialogItem.title)
                    args.putInt("x-img", dialogItem.selectedIndex)
                    args.putSerializable("x-action", dialogItem.action)
                    args.putString("x-challenge-title", dialogItem.link)
                    // The extras are merged last, so any key in them replaces the value set above.
                    args.putAll(dialogItem.extras)
                    deeplinkDialog.arguments = args
                    // Request code 12345 links the dialog's result back to onActivityResult.
                    deeplinkDialog.setTargetFragment(
                        f,
                        12345
                    )
                    // Because the dialog cannot be cancelled, it closes only through its own
                    // buttons.
                    deeplinkDialog.setCancelable(false)
                    // This tag is the one onActivityResult looks up to dismiss the dialog after
                    // RESULT_OK.
                    f.showDialogIfAdded(deeplinkDialog, "SphereDialogFragment")
                }

                is LoyaltyViewModel.State2.Error -> {
                    // Throws a NullPointerException if an Error state carries no error.
                    f.showExceptionDialog(it.error!!)
                }
                null -> {}
            }
        }
    }

    private fun bindViewModel(v: View) {
        bannerImage = v.findViewById(R.id.ivBadgeBanner)
        ribbonText = v.findViewById(R.id.tvBadgeRibbon)
        titleText = v.findViewById(R.id.tvBadgeTitle)
        v.findViewById<View>(R.id.llBadges)
        rewardsTitle = v.findViewById(R.id.rvTitle)
        dataRecycler = v.findViewById(R.id.rvData)
        disclaimerText = v.findViewById(R.id.tvDisclaimer)
        stickyBottomView = v.findViewById(R.id.stickyBottom)
    }

    /**
     * Handles a badge click by reward type: a direct reward is tracked and sent to the view model
     * as a BenefitSelected action, and a variable reward opens a spin dialog through the host. Any
     * other type does nothing.
     */
    private fun claimReward(
        reward: LoyaltyProgress.Data,
        position: Int, /* index of item clicked */
    ) {
        val r = reward.reward
        when (r) {
            is DirectReward -> {
                // Passes true for a claim, with the benefit's title.
                badgeService.trackClaimOrSpinButton(
                    true,
                    reward.title,
                    r.benefit.title
                )
                viewModel.dispatchAction(
                    LoyaltyViewModel.Action2.BenefitSelected(challenge = reward, benefitId = r.benefit.id))
            }
            is VariableReward -> {
                // Passes false for a spin; the label is a fixed literal.
                badgeService.trackClaimOrSpinButton(
                    false,
                    reward.title,
                    "Spin & Win"
                )
                val data = Bundle()
                data.putString("x-challenge-id", reward.challengeId)
                data.putString("x-challenge-title", reward.title)
                data.putParcelable("x-benefit", r.allocatedBenefit)
                // This cast needs benefits to be an ArrayList at runtime, or it throws
                // ClassCastException.
                data.putParcelableArrayList("x-benefit-list", r.benefits as ArrayList<out Parcelable>)
                // Passes 30004 and false to the host. If there is no host or it returns no
                // fragment, nothing is shown; otherwise the result comes back to onActivityResult
                // under 12345.
                dialogHost?.createFragment(
                    30004,
                    false,
                    data)
                    ?.setTargetFragment(this, 12345)
            }
        }
    }

    /**
     * Opens an info dialog for the tapped item: a quest info dialog for LoyaltyProgress.Data, or a
     * milestones dialog for an IconGridItem. Other data types are ignored.
     */
    private fun showDetailPopup(data: Any, position: Int) {
        when (data) {
            is LoyaltyProgress.Data -> {
                // The holder pairs the tapped progress data with the button label, and both are
                // read back into the arguments.
                val progress = ProgressHolder().apply {
                    this.progress = data
                    label = getString(R.string.lbl_got_it)
                }
                val dialog = QuestInfoDialogFragment()
                val args = Bundle()
                args.putString("x_title", progress.progress!!.title)
                args.putString("x_pos_btn", progress.label)
                // Passes the whole progress data as a Parcelable, so the dialog gets every field,
                // not just the title.
                args.putParcelable("x-rwd-data", progress.progress)
                dialog.arguments = args
                showDialogIfAdded(dialog, "QuestInfoDialogFrag")
            }
            is IconGridTile.IconGridItem -> {
                val card = CardItem()
                card.titleText = data.title
                card.title = data.description
                card.positiveText = getString(R.string.btn_got_it)
                card.description = data.imageUrl
                // This dialog is shown under "SphereDialogFragment", the same tag the reward
                // dialog uses and onActivityResult looks up.
                val dialog = MilestonesInfoDialogFragment()
                val args = Bundle()
                args.putString("x_title", card.titleText)
                args.putString("x_pos_btn", card.positiveText)
                args.putString("x_neg_btn", card.negativeText)
                args.putString("x-img-url", card.description)
                args.putCharSequence("x-msg", card.title)
                args.putInt("x-img", card.selectedIndex)
                args.putAll(card.extras)
                dialog.arguments = args
                showDialogIfAdded(dialog, "SphereDialogFragment")
            }
        }
    }
}
