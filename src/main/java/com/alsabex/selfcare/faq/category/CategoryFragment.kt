/*
 * Shows the help center's list of FAQ categories and opens a SectionFragment for the tapped one.
 * Categories come from FaqRepository's cache, or from a fetch when the cache is empty, each time
 * the fragment starts. onCreateView inflates the binding and caches the toolbar, error and
 * support-card views that onViewCreated then configures. For guests or users with a linked
 * account, the layout is reshaped so a support email card follows the list. The fetch's Disposable
 * is kept until onStop, and the error layout retries by calling onStart again.
 */
package com.alsabex.selfcare.faq.category

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.commit
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import bills.FaqRepository
import app.binding.FaqListBinding
import com.alsabex.selfcare.faq.section.SectionFragment
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.help3.HelpTracker
import org.koin.android.ext.android.inject
import app.prefs.AppConfig
import io.reactivex.disposables.Disposable
import support.QuaneTraAdapter
import app.animation.AppUtils

class CategoryFragment : BaseFragment() {

    /**
     * Read for guest status, the user type passed on as labelName, and whether the support card is
     * shown.
     */
    private val credentialsPreferences by inject<AppConfig>()
    private val analytics by inject<HelpTracker>()

    /**
     * Holds only the latest fetch. It is set only when the cache was empty, and disposed in
     * onStop.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FaqListBinding
    private lateinit var errorRefreshLayout: RelativeLayout
    private lateinit var layoutToolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarSubtitle: TextView
    private lateinit var supportCardView: CardView
    private lateinit var supportQuestionFooter: TextView

    override fun getStartupMessage(): String {
        return CategoryFragment::class.java.canonicalName!!
    }

    override fun getScreenName(): String {
        return "CategoryFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FaqListBinding.inflate(inflater, container, false)

        errorRefreshLayout = binding.networkErrorLayout.findViewById(R.id.fragment_base_layout_refresh_container)

        // The included toolbar must really be a Toolbar, or this cast throws ClassCastException.
        layoutToolbar = binding.toolbar as Toolbar
        toolbarTitle = layoutToolbar.findViewById(R.id.toolbar_title)
        toolbarSubtitle = layoutToolbar.findViewById(R.id.toolbar_subtitle)
        supportCardView = binding.nclSupportEmailQuestions.findViewById(R.id.ncl_support_email_questions_cardview)
        supportQuestionFooter = binding.nclSupportEmailQuestions.findViewById(R.id.ncl_support_email_questions_footer)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = QuaneTraAdapter {
            // Signed-in users pass their lowercased user type, and guests pass an empty string.
            val labelName = if (!credentialsPreferences.isGuestUser) {
                credentialsPreferences.userType.toLowerCase()
            } else {
                ""
            }

            it.id.toString()
            // A category with a null name is tracked with an empty string.
            analytics.trackCategoryClick(it.id, it.name ?: "", false)

            val bundle = Bundle()
            bundle.putLong("category_id", it.id)
            bundle.putString("labelName", labelName)
            val fragment = SectionFragment()
            fragment.arguments = bundle
            // Adding to the back stack lets Back return to this list. If the fragment has no
            // activity, nothing is committed.
            activity?.supportFragmentManager?.commit {
                replace(R.id.help_root_container, fragment, "SectionFragment")
                addToBackStack("SectionFragment")
            }
        }

        with(binding) {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                this.adapter = adapter
            }
        }
        // Retry reruns onStart, and so requestData, which now shows cached entries if an earlier
        // fetch filled the cache.
        errorRefreshLayout.setOnClickListener { onStart() }

        with(layoutToolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        }

        with(toolbarTitle) {
            text = getString(R.string.support_help_center_title)
        }

        with(toolbarSubtitle) {
            visibility = View.GONE
        }

        analytics.trackCategoriesView(false)
        // Only these users get the support card, so the list and loader layout changes below apply
        // only to them.
        if (credentialsPreferences.isGuestUser || credentialsPreferences.hasLinkedAccount()) {
            // With a wrap-content list, the card can sit directly under the last row. The loading
            // view takes over the full height instead.
            val listLayoutParams = binding.recyclerView.layoutParams
            listLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.recyclerView.layoutParams = listLayoutParams
            val loadingLayoutParams = binding.loadingView.layoutParams
            loadingLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.loadingView.layoutParams = loadingLayoutParams

            // Drop the list's bottom constraint so the support card can follow it
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.clear(R.id.activity_help_list, ConstraintSet.BOTTOM)
            // Applying the cloned set rewrites the root layout's constraints at runtime.
            constraintSet.applyTo(binding.rootLayout)

            binding.nclSupportEmailQuestions.visibility = View.VISIBLE
            with(supportCardView) {
                setOnClickListener { openQuestionsMailApp() }
            }

            val footerText = getString(R.string.support_email_questions_footer)
            val footerTextLink = getString(R.string.support_email_questions_footer_text_link)

            val ss = SpannableString(footerText)
            // The link phrase must occur in the footer, since indexOf returns -1 otherwise and
            // setSpan throws. For example, footer "Mail us here" with link "here" gives start 8
            // and end 12.
            val start = footerText.indexOf(footerTextLink)
            val end = start + footerTextLink.length
            ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The same range gets a ClickableSpan that opens the support link URL.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    AppUtils.openUrl(context, getString(R.string.support_email_questions_link))
                }
            }, start, end, 0)

            with(supportQuestionFooter) {
                text = ss
                // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
                movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            // Other users never see the support card.
            binding.nclSupportEmailQuestions.visibility = View.GONE
        }
    }

    /** Opens the user's mail app addressed to customer support. */
    private fun openQuestionsMailApp() {
        val intent = android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + getString(R.string.customer_support_email)))
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.support_email_title))
        // If no installed app handles mailto, the tap does nothing.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // Data is requested on every start, so returning from a SectionFragment redisplays the
        // list.
        requestData()
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops pending fetch callbacks, so they cannot touch views after the fragment
        // stops. The field itself is kept.
        requestDisposable?.dispose()
    }

    /**
     * Uses cached entries when any exist and fetches only when the cache is empty. Either way the
     * loader fades out and the adapter's categories are replaced.
     */
    fun requestData() {
        val repo = FaqRepository
        val entries = FaqRepository.cachedEntries
        if (entries.isEmpty()) {
            requestDisposable = repo.fetchEntries({
                // This fade only animates alpha to 0 over 400 ms. The loading view keeps its
                // visibility.
                binding.loadingView.animate().alpha(0f).setDuration(400L).start()
                binding.networkErrorLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                (binding.recyclerView.adapter as QuaneTraAdapter).categories = it
            }, { e ->
                e.printStackTrace()
                binding.loadingView.animate().alpha(0f).setDuration(400L).start()
                // On failure, the error layout with the retry container replaces the list.
                binding.networkErrorLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            })
        } else {
            // The cache path leaves the error layout's visibility unchanged.
            binding.loadingView.animate().alpha(0f).setDuration(400L).start()
            binding.recyclerView.visibility = View.VISIBLE
            (binding.recyclerView.adapter as QuaneTraAdapter).categories = entries
        }
    }

}
