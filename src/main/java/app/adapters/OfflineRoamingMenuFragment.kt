/*
 * The offline roaming menu screen. It inflates the menu layout and wires the setup and rates
 * entries to click listeners. It also builds a footer whose linked part opens one help article
 * through NotificationHelper.supportManager. The host activity is kept as a FragmentNavigator in
 * listener when it implements that interface. The TextView fields are set in onViewCreated and are
 * only valid after it runs.
 */
package app.adapters

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.article.ActionClickListener
import app.callbacks5.ClickActionListener
import app.measurement.AppUtils
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import app.support4.NotificationHelper
import map.FragmentNavigator

class OfflineRoamingMenuFragment : BaseFragment() {
    @JvmField var listener: FragmentNavigator? = null
    private lateinit var offlineRoamingMenuRates: TextView
    private lateinit var offlineRoamingMenuRatesTitle: TextView
    private lateinit var offlineRoamingMenuFooter: TextView

    companion object {
        /** Read by the Java listeners only to load this class. */
        const val DEFAULT_VALUE = 0

        /**
         * A null bundle sets the arguments to null.
         */
        fun newInstance(bundle: Bundle?): OfflineRoamingMenuFragment {
            return OfflineRoamingMenuFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? FragmentNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.cc_fragment_offline_network_menu_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lateinit fields are set only here. Reading them before onViewCreated throws
        // UninitializedPropertyAccessException.
        offlineRoamingMenuRates = view.findViewById(R.id.offlineRoamingMenuRates) as TextView
        offlineRoamingMenuRatesTitle = view.findViewById(R.id.offlineRoamingMenuRatesTitle) as TextView
        offlineRoamingMenuFooter = view.findViewById(R.id.offlineRoamingMenuFooter) as TextView
        val setupView = view.findViewById<View>(R.id.offlineRoamingMenuSetup)
        (setupView as TextView).setOnClickListener(ActionClickListener(this, 6))
        if ("id".equals("sg", true)) {
            offlineRoamingMenuRates.visibility = View.VISIBLE
            offlineRoamingMenuRatesTitle.visibility = View.VISIBLE
        }
        offlineRoamingMenuRates.setOnClickListener(ClickActionListener(this, 3))
        // Without LinkMovementMethod the ClickableSpan in the footer would not receive taps.
        offlineRoamingMenuFooter.movementMethod = LinkMovementMethod.getInstance()
        // The footer is built from the full text resource, the link text resource and the span
        // below. The span's onClick is what a tap on the link runs.
        offlineRoamingMenuFooter.text = AppUtils.buildClickableSpannable(offlineRoamingMenuFooter.context, R.string.offline_roaming_menu_footer_full, R.string.offline_roaming_menu_footer_link, object :
            ClickableSpan() {
            override fun onClick(textView: View) {
                // After the fragment is detached, activity is null and the tap does nothing. A
                // null supportManager also means no article is opened.
                activity?.run {
                   NotificationHelper.supportManager?.openArticle(this, 115000020734L)
                }
            }
        }

        )
    }

    /**
     * getString requires the fragment to be attached to a context.
     */
    override fun getToolbarTitle() :String {
        return this.getString(R.string.offline_roaming_menu_title)
    }

    override fun getScreenName(): String {
        return "OfflineRoamingMenuFragment"
    }

    override fun getStartupMessage(): String {
        return "OfflineRoamingMenuFragment"
    }
}
