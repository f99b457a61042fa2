/*
 * Runs the referrals screen: when the view is created it starts a referral load, binds the list
 * adapter and observes the view model's LiveData streams tied to the view lifecycle. It also sets
 * up a share bottom sheet that reads this fragment's user fields. Swipe-to-refresh, and an OK
 * activity result carrying the edit flag, both start another load. The contact sync helper is
 * built in onViewCreated but only syncs from onRequestPermissionsResult, once the first permission
 * is granted. The loaded contacts are deduplicated by phone number and passed in a bundle to the
 * host navigator, which onAttach takes from the host activity.
 */
package com.alsabex.selfcare.v2.referrals

import app.analytics2.IActionTypeController
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks5.ObserverDispatcher as DialogStateObserver
import app.callbacks5.FragmentChangeObserver
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.model.sync.Contact
import com.alsabex.selfcare.ui.contacts.ContactSyncUtil
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.fragment.BonusScreenFragment
import com.alsabex.selfcare.ui.referrals.IntlBottomSheetListener
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import app.contact.model.ContactViewable
import app.dashboard.observers.DispatchingObserver
import logging.Logger2
import map.FragmentNavigator
import app.observers3.LiveDataObserver
import app.observers3.ObserverDispatcher
import org.koin.android.ext.android.inject
import referral3.ReferralSource
import referral3.SocialShareSheet
import app.referrals.ui.ReferralsAdapter
import app.referrals.ui.ReferralsObserver
import app.observers.LiveDataObserver as ShareTextObserver
import app.referral2.ReferralTracker

class ReferralsFragment : BaseFragment(),SwipeRefreshLayout.OnRefreshListener  {

    /**
     * Resolved lazily from Koin on first access.
     */
    val viewModel: ReferralsViewModel by inject()


    /**
     * Lateinit and set only when the host implements FragmentNavigator; reading it in
     * onContactsLoaded without that throws.
     */
    lateinit var mContainer: FragmentNavigator
    @JvmField var activityCallbacks: IActionTypeController?= null
    @JvmField var fragmentListener: BonusScreenFragment.BonusNavigationListener? = null
    var bottomSheet: SocialShareSheet? = null
    var referralCode: String? = null
    /**
     * Null until onViewCreated builds it, so permission results arriving earlier do nothing.
     */
    var contactSync: ContactSyncUtil? = null

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var referralsList: RecyclerView
    lateinit var progressBar: ProgressBar

    var firstName : String = ""
    var userEmail : String = ""
    var lastName : String = ""
    var userMobile = ""
    var defaultAmount = 32.55
    /**
     * One bundle is reused for every contact load, and each load overwrites the same key.
     */
    val contactsBundle = Bundle()


    private val referralsTracker: ReferralTracker by inject()

    override fun getToolbarTitle(): String = getString(R.string.refer_your_friends)
    override fun getScreenName(): String = "ReferralsFragment"
    override fun getStartupMessage(): String = "ReferralsFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // reload when the referral code was edited on the opened screen
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The safe call turns a null Intent into null rather than true, so no reload happens
            // without the extra.
            if (data?.getBooleanExtra("referral_code_edited", false) == true) {
                viewModel.loadReferrals()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is checked on its own, so a host may implement any subset; fields for
        // interfaces it lacks stay null or uninitialised.
        if(context is IActionTypeController){
            activityCallbacks = context
        }
        if(context is FragmentNavigator){
            mContainer = context
        }
        if (context is BonusScreenFragment.BonusNavigationListener) {
            fragmentListener = context
        }
    }


    /**
     * These are getters, read on each access, so the share sheet sees the fields' current values,
     * not the values at construction.
     */
    val intlBottomSheetListener =
        IntlBottomSheetListener(this, object : ReferralSource {
            override val activity: FragmentActivity? get() = this@ReferralsFragment.activity

            override val title: String get() = userEmail

            override val scalePercent: Double get() = defaultAmount

            override val shareCode: String get() = userMobile

            override val imageUrl: String get() = "$firstName $lastName"

            override val shareUrl: String? get() =referralCode
    })


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.layout_referrals_fragment, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipe_container)
        referralsList = view.findViewById(R.id.referrals_list)
        progressBar = view.findViewById(R.id.progress_bar)

        return view
    }

    override fun onRefresh() {
            viewModel.loadReferrals()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        contactSync?.also {
            Logger2.tag("ContactSyncUtil").debug("someething started")
            // Only the first grant result is checked; an empty array, as when the request is
            // cancelled, counts as denied.
            if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Logger2.tag("ContactSyncUtil").debug("onRequestPermissionsResult. Permission granted! Launching contact sync")
                it.syncContacts()
            } else {
                Logger2.tag("ContactSyncUtil").debug("onRequestPermissionsResult. contact sync not granted")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet layout is inflated with the coordinator as parent only for layout params, then
        // attached explicitly below.
        val inflatedView = view?.findViewById<CoordinatorLayout>(R.id.ref_coordinator_container)
        val injectedView = layoutInflater.inflate(R.layout.refer_bottom_sheet, inflatedView,false )
        val bottomSheetRoot = injectedView.findViewById<View>(R.id.refer_bottom_sheet_root)

        inflatedView?.removeView(injectedView)
        inflatedView?.addView(injectedView)

        // A new sheet is built on every view creation, replacing the one from any earlier view.
        bottomSheet = SocialShareSheet(intlBottomSheetListener)
        bottomSheet?.setupBottomSheet(bottomSheetRoot, layoutInflater)

        swipeRefreshLayout.setOnRefreshListener(this)
        referralsList.layoutManager = LinearLayoutManager(activity?.applicationContext,
            RecyclerView.VERTICAL,
            false)

        // The load starts before the observers attach; LiveData still delivers its latest value to
        // an observer registered later.
        viewModel.loadReferrals()
        val adapter = ReferralsAdapter(requireActivity(), viewModel)
        referralsList.adapter = adapter
       
        // With viewLifecycleOwner these observers are removed when the view is destroyed, so a
        // recreated view gets no duplicate callbacks.
        viewModel.referralList.observe(viewLifecycleOwner, ReferralsObserver(this, adapter))
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverDispatcher(this, 9))
        viewModel.action.observe(viewLifecycleOwner, LiveDataObserver(this, 8))
        viewModel.dialogState.observe(viewLifecycleOwner, DialogStateObserver(this, 5))
        viewModel.errorCode.observe(viewLifecycleOwner, FragmentChangeObserver(this, 4))
        viewModel.shareText.observe(viewLifecycleOwner, ShareTextObserver(this, 7))
        viewModel.navigation.observe(viewLifecycleOwner, DispatchingObserver(this, 8))

        contactSync =  ContactSyncUtil(activity,
            context, this, object : ContactSyncUtil.ContactSyncListener {
                override fun onContactsLoaded(
                    contacts: List<Contact>
                ) {
                    val viewableList = mutableListOf<ContactViewable>()
                    val phoneNumbers = mutableSetOf<String>()

                    contacts.forEach {
                        // Spaces and hyphens are stripped, e.g. "0812 345-678" becomes
                        // "0812345678", so numbers differing only in formatting collapse.
                        val cleanedPhNumber = it.phoneNumber.replace(Regex("[ -]"), "")

                        // The first contact with a given cleaned number is kept; later duplicates
                        // are dropped even if their names differ.
                        if(!phoneNumbers.contains(cleanedPhNumber)) {
                            phoneNumbers.add(cleanedPhNumber)
                            // The id joins the contact id with the cleaned number.
                            viewableList.add(ContactViewable(it.id+cleanedPhNumber,  it.name, cleanedPhNumber, false))
                        }
                    }

                    contactsBundle.putParcelableArrayList("contacts_list_key", ArrayList<ContactViewable>(viewableList))

                    // Relies on mContainer having been set in onAttach.
                    mContainer.createFragment(2041, false, contactsBundle)
                }
            })
        // Runs on every view creation, including when the view is recreated from the back stack.
        referralsTracker.onReferralViewed()

    }


    companion object {
        const val INITIAL_OFFSET = 0
    }
}
