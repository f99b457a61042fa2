package com.alsabex.selfcare.ui.contacts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.DialogHelper
import app.binding.ReferralBroadcastBinding
import app.clicks.DispatchClickListener2
import app.contact.model.ContactType
import app.contact.model.ContactViewable
import app.contact.model.ListItem
import app.ui.click2.ClickRouter
import app.ui.observers.FragmentLiveDataObserver2
import app.ui.observers.ObserverCallback
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.contacts.adapter.ContactsBroadcastAdapter
import com.alsabex.selfcare.ui.contacts.task.ContactsLoader
import com.alsabex.selfcare.ui.fragment.BaseFragment
import com.alsabex.selfcare.ui.referrals.ReferralsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Referral broadcast (pages 2041 and 15007): the phone's contacts, searchable, to pick the friends a
 * referral invitation is sent to; each picked contact shows as a tag that deselects it when tapped.
 */
class ContactBroadcastFragment : BaseFragment(), ContactsBroadcastAdapter.ContactClickListener {

    val viewModel: ReferralsViewModel by viewModel()

    lateinit var binding: ReferralBroadcastBinding
    lateinit var adapter: ContactsBroadcastAdapter

    /** The picked contacts by id, in the order they were picked. */
    val selectedContacts: LinkedHashMap<String, ContactViewable> = LinkedHashMap()

    /** Set while a tap on send is being handled, so repeated taps do nothing. */
    var isSending: Boolean = false
    /** Set while a broadcast request is out; any response clears it. */
    @JvmField var broadcastPending: Boolean = false
    /** Cleared on every progress change. */
    @JvmField var pendingRequest: Boolean = false
    var errorDialog: Dialog? = null
    /** Whether "select all" is ticked. */
    var allContactsSelected: Boolean = false
    private val contacts = ArrayList<ContactViewable>()

    private var loadingDialogInstance: Dialog? = null

    /** The progress dialog shown while the broadcast is sent, built on first use. */
    fun getLoadingDialog(): Dialog =
            loadingDialogInstance ?: DialogHelper.createLoadingDialog(requireContext()).also { loadingDialogInstance = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_referral_contact_broadcast, container, false)
        binding = ReferralBroadcastBinding(null, root)
        adapter = ContactsBroadcastAdapter(requireContext(), ArrayList(), this)
        root.findViewById<RecyclerView>(R.id.referral_contacts_broadcast_recyclerview).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter.filter.filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return true
            }
        })
        binding.selectAll.setOnCheckedChangeListener { _, checked ->
            allContactsSelected = checked
            contacts.forEach { it.isSelected = checked }
            selectedContacts.clear()
            if (checked) contacts.forEach { selectedContacts[it.id] = it }
            adapter.notifyDataSetChanged()
            showSelectedTags()
        }
        // Sending is the toolbar's action (ClickRouter case 5).
        root.findViewById<View>(R.id.toolbar).setOnClickListener(ClickRouter(this, 5))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.referralResponse.observe(viewLifecycleOwner, ObserverCallback(this, 4))
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentLiveDataObserver2(this, 5))
        loadContacts()
    }

    /** Reads the phone's contacts (an empty list without the permission), sectioned by initial. */
    private fun loadContacts() {
        viewLifecycleOwner.lifecycleScope.launch {
            val phoneContacts = try {
                ContactsLoader.importFromPhone(activity?.contentResolver)
            } catch (e: SecurityException) {
                emptyList()
            }
            val items = ArrayList<ListItem>()
            contacts.clear()
            phoneContacts.groupBy { Character.toUpperCase(it.name.trim().first()) }.toSortedMap().forEach { (initial, group) ->
                items.add(ContactType(initial.toString()))
                group.mapTo(contacts) { ContactViewable(it.id, it.name, it.phoneNumber, false) }
                items.addAll(contacts.takeLast(group.size))
            }
            adapter = ContactsBroadcastAdapter(requireContext(), items, this@ContactBroadcastFragment)
            view?.findViewById<RecyclerView>(R.id.referral_contacts_broadcast_recyclerview)?.adapter = adapter
            binding.countText.visibility = if (phoneContacts.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Picking adds the contact and its tag; unpicking removes both. */
    override fun onContactSelected(contact: ContactViewable) {
        if (contact.isSelected) {
            selectedContacts[contact.id] = contact
        } else {
            selectedContacts.remove(contact.id)
        }
        showSelectedTags()
    }

    private fun showSelectedTags() {
        val tags = binding.tagLayout
        tags.removeAllViews()
        for (contact in selectedContacts.values) {
            val tag = TextView(requireContext())
            tag.text = contact.name
            tag.setOnClickListener(DispatchClickListener2(this, contact, 2))
            tags.addView(tag)
        }
    }

    override fun onDestroyView() {
        loadingDialogInstance?.dismiss()
        errorDialog?.dismiss()
        super.onDestroyView()
    }

    override fun getScreenName(): String = TAG

    override fun getStartupMessage(): String = TAG

    companion object {
        const val TAG = "ContactBroadcastFragment"

        /** The companion under the names the click and observer dispatchers read it by. */
        @JvmField val INSTANCE = this
        @JvmField val COMPANION = this

        @JvmStatic
        fun newInstance(bundle: Bundle?): ContactBroadcastFragment =
                ContactBroadcastFragment().apply { arguments = bundle }
    }
}
