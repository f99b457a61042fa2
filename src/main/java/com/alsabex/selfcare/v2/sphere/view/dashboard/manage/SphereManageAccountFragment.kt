package com.alsabex.selfcare.v2.sphere.view.dashboard.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sphere2.SpherePrefsStore
import app.ui.observers.ObserverCallback
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.v2.sphere.view.dashboard.manage.options.AccountOption
import navigation.ScreenOpener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sphere.SphereDelAcctViewModel
import sphere.viewmodel.AccountOptionsAdapter

/**
 * Page 12003: the options of the Sphere account, built from the selected card (card and actions
 * rows, the card PIN for a physical card, then the account section). An option with a screen of its
 * own opens it: change card PIN 12006, change account PIN 12005, unlock card 12012, delete account
 * 12011.
 */
class SphereManageAccountFragment : BaseFragment() {

    val sharedViewModel: SphereDelAcctViewModel by sharedViewModel()
    private val spherePreferences: SpherePrefsStore by inject()

    /** Holds the card whose options are listed, for the lock and unlock actions. */
    val viewModel: sphere.viewmodel.CardLockViewModel by viewModel()

    @JvmField
    var adapter: AccountOptionsAdapter? = null

    override fun getScreenName(): String = "SphereManageAccountFragment"

    override fun getStartupMessage(): String = "SphereManageAccountFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.fragment_sphere_manage_account, container, false) as LinearLayout
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }
        contentView.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter = AccountOptionsAdapter(spherePreferences, ::onOptionAction).also { list.adapter = it }
        return createView(inflater, contentView, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.selectedCard.observe(viewLifecycleOwner, ObserverCallback(this, 9))
    }

    private fun onOptionAction(option: AccountOption.Option, bundle: Bundle?, requestCode: Int?) {
        val screen = when (option) {
            AccountOption.Option.CHANGE_CARD_PIN -> 12006
            AccountOption.Option.CHANGE_ACCT_PIN -> 12005
            AccountOption.Option.UNLOCK_CARD -> 12012
            AccountOption.Option.DELETE_ACCOUNT -> 12011
            else -> return
        }
        (activity as? ScreenOpener)?.openScreen(screen, false, bundle)
    }

    companion object {
        @JvmField
        val defaultIndex = 0

        @JvmStatic
        fun newInstance(bundle: Bundle): SphereManageAccountFragment =
            SphereManageAccountFragment().apply { arguments = bundle }
    }
}
