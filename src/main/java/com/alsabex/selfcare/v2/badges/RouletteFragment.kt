/*
 * Runs a spin-to-win screen: a roulette wheel is filled with the benefit titles from the arguments
 * and set to stop on the slice of the benefit already chosen. The stop button, the end of a wheel
 * rotation and the share button each send an action to RouletteViewModel. A claim request for the
 * chosen benefit and challenge is handed to that view model before its state is observed. Its
 * state has two observers, and the second one starts a share when a Share state carries data. An
 * activity result that arrives after the stop button was pressed closes the screen and reports
 * success to the target fragment.
 */
package com.alsabex.selfcare.v2.badges

import app.analytics2.IActionTypeController
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.alsabex.api.model.common.Action
import com.alsabex.commonui.views.RouletteView
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.MVVMBaseFragment
import app.loyalty.badges.RouletteViewModel
import app.claims.ClaimRequest
import app.observers.LiveDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reward.RewardBenefit
import quest.tracking.QuestTrackingEvents

class RouletteFragment : MVVMBaseFragment() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Holds the host activity when it implements IActionTypeController, and null otherwise. It is
     * set in onAttach and cleared in onDetach.
     */
    private var listener: IActionTypeController? = null

    lateinit var vRoulette: RouletteView
    lateinit var titleView: TextView
    lateinit var descView: TextView
    lateinit var btnPrimary: Button
    lateinit var btnBragOnIG: Button
    lateinit var resultGroup: Group

    @JvmField var action: Action? = null

    lateinit var benefit: RewardBenefit
    private lateinit var benefits: List<RewardBenefit>

    lateinit var challengeTitle: String
    lateinit var challengeId: String

    /**
     * Set by the stop button so that a later matching activity result closes this screen. It stays
     * false until then.
     */
    @JvmField var resultPending: Boolean = false

    private val rouletteViewModel: RouletteViewModel by viewModel()

    val rewardViewModel: QuestTrackingEvents by inject()

    /**
     * Exposes the same Koin-provided instance to the base fragment, so this fragment and its base
     * work on one view model.
     */
    override val viewModel: RouletteViewModel get() = rouletteViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code combined with RESULT_OK is handled here, and every other result
        // only reaches the superclass.
        if (requestCode == 57005
            && resultCode == Activity.RESULT_OK
        ) {
            if (resultPending) {
                // Leave this screen and report success to the target fragment
                fragmentManager?.popBackStack()
                // Passes back the target's own request code with no data intent.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? IActionTypeController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_roulette, container, false)
        // The roulette layout is wrapped in the base fragment's layout, which also receives the
        // view model.
        return inflateWithBaseLayout(inflater, rootView, container, false, viewModel)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A clickable root keeps touches from passing through to views beneath this fragment.
        view.isClickable = true
        vRoulette = view.findViewById(R.id.vRoulette)
        titleView = view.findViewById(R.id.tvTitle)
        descView = view.findViewById(R.id.tvDesc)
        btnPrimary = view.findViewById(R.id.btnPrimary)
        btnBragOnIG = view.findViewById(R.id.btnBragOnIG)
        resultGroup = view.findViewById(R.id.grpResult)

        btnPrimary.setOnClickListener {
            rouletteViewModel.handleAction(RouletteViewModel.Action2.OnRouletteStopClicked)
            resultPending = true
        }

        // When the wheel finishes rotating, the view model is asked to refresh.
        vRoulette.setPieRotateListener {
            rouletteViewModel.handleAction(RouletteViewModel.Action2.Refresh)
        }

        btnBragOnIG.setOnClickListener {
            rouletteViewModel.handleAction(RouletteViewModel.Action2.OnRouletteShareClicked)
        }

        // requireArguments throws when there are no arguments, and any missing required key throws
        // IllegalArgumentException before the claim is built.
        challengeId = requireArguments().getString("x-challenge-id") ?: throw IllegalArgumentException(
            "ChallengeId must not be null"
        )
        challengeTitle = requireArguments().getString("x-challenge-title") ?: throw IllegalArgumentException(
            "ChallengeTitle must not be null"
        )
        benefit = requireArguments().getParcelable("x-benefit") ?: throw IllegalArgumentException(
            "Benefit must not be null"
        )
        benefits = requireArguments().getParcelableArrayList("x-benefit-list") ?: throw IllegalArgumentException(
            "Benefits must not be null"
        )
        // The claim pairs the chosen benefit's id with this challenge's id.
        rouletteViewModel.rouletteClaim = ClaimRequest(benefit.id, challengeId)

        // indexOf compares with equals, so the chosen benefit must equal one list item. For
        // example, with benefits [A, B, C] and benefit B, the wheel is told to stop at index 1.
        val benefitIndex = benefits.indexOf(benefit)
        if (benefitIndex == -1) {
            throw IllegalArgumentException("Target benefit not found")
        }

        // Builds one slice per benefit in list order, so each slice position matches its benefit
        // index.
        val data = mutableListOf<RouletteView.Slice>()
        data += benefits.map { RouletteView.Slice(text = it.title) }
        vRoulette.setData(data)
        vRoulette.setPredeterminedNumber(benefitIndex)

        rewardViewModel.trackNonDirectRewardPopup(challengeTitle)

        // Both observers receive each state change on the same LiveData, and the second one reacts
        // only to Share.
        rouletteViewModel.state.observe(viewLifecycleOwner, LiveDataObserver(this, 4))
        rouletteViewModel.state.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is RouletteViewModel.State.Share -> {
                        val annotation = it.data
                        // A Share state with null data starts no share.
                        if (annotation != null) {
                            rouletteViewModel.shareToInstaStories(challengeId, challengeTitle, annotation)
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * The screen name and the startup message return the same fixed string.
     */
    override fun getScreenName(): String? {
        return "RouletteFragment"
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_spin_n_win)
    }

    override fun getStartupMessage(): String? {
        return "RouletteFragment"
    }
}
