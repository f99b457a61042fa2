/*
 * Fragment that shows the event campaign as a vertical list of pages driven by CardViewModel.
 * onViewCreated creates the adapter, registers observers for the pages, the header title and the
 * page detail, and subscribes to the view model's closeSubject, which hides the loader and opens
 * an error dialog. Only then does it request the "event-campaign" campaign, handing the result to
 * onCampaignLoaded or the error to onCampaignFailed. The view model's states then drive the
 * screen. Subscriptions tied to the view live in the fragment's disposables, which are cleared
 * when the view is destroyed.
 */
package com.alsabex.selfcare.v2.campaignevents

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics2.IActionTypeController
import app.binding.RecyclerButtonBaseBinding
import app.util.AppUtils
import app.viewmodel3.CardViewModel
import campaignpage.CampaignPageAdapter
import io.reactivex.disposables.CompositeDisposable
import ui.dialog2.SphereMessageBuilder
import ui.dialog2.SphereMessageDialog

import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.setHeaderTitle

class CampaignEventsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0

        fun newInstance(bundle: Bundle) = CampaignEventsFragment().apply {
            arguments = bundle
        }

        /**
         * Builds a one-button error dialog from fixed strings and passes the builder's title,
         * buttons, message and extras to the dialog as Bundle arguments under the keys the dialog
         * reads.
         */
        fun showErrorDialog(parentFragment: CampaignEventsFragment, doReload: Boolean?) {
            val builder = SphereMessageBuilder().apply {
                title = parentFragment.getString(R.string.dialog_transport_error_title)
                message = parentFragment.getString(R.string.campaign_event_download_failed)
                positiveButton = parentFragment.getString(R.string.dialog_error_primary_button)
            }

            val dialog = SphereMessageDialog().apply {
                arguments = Bundle().apply {
                    putString("x_title", builder.title)
                    putString("x_pos_btn", builder.positiveButton)
                    putString("x_neg_btn", builder.negativeButton)
                    putString("x-msg", builder.message)
                    putAll(builder.extras)
                }
            }

            AppUtils.showDialogIfAdded(
                parentFragment,
                dialog,
                "SphereDialogFragment"
            )
        }
    }

    /**
     * Resolved through Koin on first access, which may be a toolbar title request as well as
     * onViewCreated.
     */
    private val viewModel: CardViewModel by lazy {
        getViewModel<CardViewModel>()
    }

    private var listener: IActionTypeController? = null
    val disposables: CompositeDisposable = CompositeDisposable()

    override fun getScreenName(): String =
        "CampaignEventsFragment"

    override fun getStartupMessage(): String =
        "CampaignEventsFragment"

    /**
     * Falls back to an empty title while actionState has no value or its title is null.
     */
    override fun getToolbarTitle(): String =
        viewModel.actionState.value?.title ?: ""

    lateinit var campaignAdapter: CampaignPageAdapter

    lateinit var binding: RecyclerButtonBaseBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a safe cast, so the listener is null when the host does not implement
        // IActionTypeController.
        listener = context as? IActionTypeController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_campaign_event, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with no pages; detailListState fills it once the campaign arrives.
        campaignAdapter = CampaignPageAdapter(emptyList())

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = campaignAdapter
        }

        with(viewModel) {
            // The list widget's components are the pages.
            detailListState.observe(viewLifecycleOwner, { data ->
                campaignAdapter.updatePages(data)
            })

            actionState.observe(viewLifecycleOwner, { data ->
                data?.title?.let {
                    setHeaderTitle(data.title ?: "")
                }
            })

            // A loader shows until the page loads (its bottom sticky component arrives) or fails;
            // both hide it.
            showLoading(DISMISSABLE)
            // Any detailState emission hides the loader, whatever data it carries.
            detailState.observe(viewLifecycleOwner, { data ->
                hideLoading()
            })

            // The value closeSubject emits is passed on as the dialog's doReload argument.
            this@CampaignEventsFragment.disposables.add(closeSubject.subscribe {
                hideLoading()
                showErrorDialog(this@CampaignEventsFragment, it)
            })

        }

        // This subscription is stored in the view model's disposables rather than the fragment's,
        // so it is not cleared in onDestroyView and its result still reaches the view model.
        viewModel.disposables.add(viewModel.campaignRepository.campaignApi.getCampaignEvents("event-campaign")
                .subscribe({ viewModel.onCampaignLoaded(it) }, { viewModel.onCampaignFailed(it) })
        )

    }

    override fun onDestroyView() {
        // clear rather than dispose, so the same CompositeDisposable accepts new subscriptions
        // when the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

}
