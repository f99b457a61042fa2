/*
 * Builds a shared dialog frame with a title, up to three action buttons and a content area that
 * each subclass fills. Texts come from the arguments keys x_title, x_pos_btn, x_neg_btn and
 * x_share_btn; a missing title is hidden and a missing button is removed. Positive and share
 * clicks send RESULT_OK, negative sends RESULT_CANCELED, and each then calls onCloseRequested.
 */
package app.click

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.alsabex.selfcare.id.R

abstract class BaseDiscoverDialog : SafeDialogFragment() {
    private lateinit var title: TextView
    lateinit var btnContainer: LinearLayout
    var negativeButton: TextView? = null
    var positiveButton: TextView? = null
    var shareButton: TextView? = null

    /**
     * When a target fragment exists and still has a fragment manager, the result goes straight to
     * its onActivityResult, and this method does not dismiss the dialog on that path.
     */
    fun deliverResult(resultCode: Int ,data: Intent?) {
        // Without an attached target fragment the dialog is simply closed
        targetFragment?.takeIf { it.fragmentManager != null }?.let {
            it.onActivityResult(targetRequestCode, resultCode, data)
        } ?: let {
            dismiss()
        }
    }

    /**
     * The whole arguments bundle is attached as x_base_bundle so the receiver can read back what
     * the dialog was opened with; with null arguments the intent carries no extras.
     */
    open fun sendOkResult() {
        val data = arguments
        val ets = Intent()
        if (data != null) {
            ets.putExtra("x_base_bundle", data)
        }
        deliverResult(Activity.RESULT_OK, ets)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_discover_base, container, false)
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.let {
            // The width is 90% of the screen width in pixels, so a 1080 px screen gives 972 px;
            // the height follows the content.
            val width = (context!!.resources.displayMetrics.widthPixels * 0.9f).toInt()
            it.window?.let {
                it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = view.findViewById(R.id.dialog_discover_title)
        btnContainer = view.findViewById(R.id.dialog_discover_actions)
        negativeButton = view.findViewById(R.id.action_negative)
        positiveButton = view.findViewById(R.id.action_positive)
        shareButton = view.findViewById(R.id.action_share)
        // A null or empty x_title sets the title view to GONE; any non-empty text is shown and
        // makes it VISIBLE.
        getTitleView().visibility = arguments?.getString("x_title")?.takeIf{it?.length ?: 0 > 0}?.let {
            getTitleView().text = it
            View.VISIBLE
        }  ?: View.GONE

        arguments?.getString("x_pos_btn")?.let {
            positiveButton?.text = it
            positiveButton?.setOnClickListener { v ->
                sendOkResult()
                onCloseRequested()
            }
        } ?: let {
            // The unused button is removed from the row rather than hidden, so it takes no space
            // in the action layout.
            getButtonContainer().removeView(positiveButton)
        }

        arguments?.getString("x_neg_btn")?.let {
            negativeButton?.text = it
            negativeButton?.setOnClickListener { v ->
                deliverResult(Activity.RESULT_CANCELED, null)
                onCloseRequested()
            }
        } ?: let {
            getButtonContainer().removeView(negativeButton)
        }

        arguments?.getString("x_share_btn")?.let {
            shareButton?.text = it
            shareButton?.setOnClickListener { v ->
                sendOkResult()
                onCloseRequested()
            }
        } ?: let {
            getButtonContainer().removeView(shareButton)
        }
        // The content is inflated last, so when onContentInflated runs the title and buttons are
        // already configured.
        val stub = view.findViewById<ViewStub>(R.id.dialog_discover_content_stub)
        stub.layoutResource = getContentLayoutRes()
        val inflated = stub.inflate()
        onContentInflated(inflated)
    }

    open fun onCloseRequested() {}

    abstract class Arguments {
        internal var extras = Bundle()
        internal var negativeText: String? = null
        internal var positiveText: String? = null
        internal var shareText: String? = null
        internal var titleText: String? = null
        fun setExtras(extras: Bundle) {
            this.extras = extras
        }
    }

    abstract fun onContentInflated(view: View)

    abstract fun getContentLayoutRes(): Int
    fun getButtonContainer(): LinearLayout {
        return btnContainer
    }

    fun getTitleView(): TextView {
        return title
    }

    companion object {
        val DEFAULT_CODE: Int = 0
    }
}
