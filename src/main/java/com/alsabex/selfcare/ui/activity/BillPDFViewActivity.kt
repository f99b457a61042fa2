/*
 * Shows a bill PDF, whose URI arrives as the "bill_file" intent extra, in a PDFView, and handles
 * files that need a password. onCreate sets up the toolbar, restores any saved password and calls
 * loadPdf. The viewer then reports failures back through onError. A password failure opens a
 * single non-cancelable password dialog, built once and reshown with an "incorrect" title on later
 * failures; any other failure shows an error dialog. passwordRequired and password are kept across
 * recreation through onSaveInstanceState, and onStart/onStop report the activity's lifecycle to
 * the New Relic state monitor.
 */
package com.alsabex.selfcare.ui.activity

import app.actions2.CloseActionRunnable
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.alsabex.selfcare.id.R
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.shockwave.pdfium.PdfPasswordException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.animation.DialogHelper
import app.ui.observers.DeferredRunnable
import observers.NavigationClickListener
import app.activity.BillPdfSubmitListener
import app.activity.FinishBillPdfListener
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

@Instrumented
class BillPDFViewActivity : AppCompatActivity(), OnPageChangeListener, OnErrorListener, TraceFieldInterface {

    /**
     * Both views are assigned in onCreate before loadPdf runs; touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfView: PDFView
    lateinit var toolbar: Toolbar

    /**
     * Set to true on the first PdfPasswordException; only while it is true does
     * onSaveInstanceState write the password keys.
     */
    var passwordRequired = false
    var passwordDialog: AlertDialog? = null
    /**
     * True while the dialog shows the "incorrect password" title; the first edit to the input
     * clears it and restores the normal title.
     */
    var passwordEntered = false
    var passwordInput: EditText? = null
    /**
     * True until the password dialog has been built once; later password failures reuse
     * passwordDialog instead of building a new one.
     */
    var showPasswordPrompt = true
    var password: String? = null
    @JvmField var billUri: Uri? = null

    companion object {
        /** Read by the Java listeners only to load this class. */
        const val DEFAULT_VALUE = 0
        const val DEFAULT_CODE = 0
        const val CLASS_INIT = 0

        /**
         * Bundle keys shared by onSaveInstanceState and onCreate; both sides must use the same
         * names for the restore to work.
         */
        private val passwordProtectedKey = "is_password_protected"
        private val passwordKey = "password"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts here and exitMethod is called at the end of onCreate, so every path
        // through onCreate reaches that exit call.
        TraceMachine.startTracing("BillPDFViewActivity")
        TraceMachine.enterMethod(null, "BillPDFViewActivity#onCreate", null);
        var file: Uri? = null
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_pdf)

        pdfView = findViewById<View>(R.id.activity_bill_pdf_view) as PDFView
        toolbar = findViewById<View>(R.id.activity_bill_pdf_toolbar) as Toolbar
        pdfView.setBackgroundColor(Color.LTGRAY)

        // Custom Toolbar Title / Subtitle
        val title = getString(R.string.bill_pdf_view_activity_title)
        val titleTV = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val subtitleTV = toolbar.findViewById<TextView>(R.id.toolbar_subtitle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }
        // The toolbar's own title is turned off above, so the custom TextView is the only title
        // that is shown.
        if (!TextUtils.isEmpty(title)) {
            titleTV.text = title
        }
        if (!TextUtils.isEmpty("")) {
            subtitleTV.text = ""
        } else {
            subtitleTV.visibility = View.GONE
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this, 3))

        // Without the extra, file stays null: the error dialog is shown and loadPdf then does
        // nothing.
        if (intent.hasExtra("bill_file")) {
            file = Uri.parse(intent.getStringExtra("bill_file"))
        } else {
            val errorString = getString(R.string.bill_pdf_open_protected_file_error)
            showError(errorString)
        }

        // Load previous password from saved instance state
        if (savedInstanceState != null) {
            // The password is read back only if a password was needed before recreation, so an
            // unprotected file never picks up a stale value.
            passwordRequired = savedInstanceState.getBoolean(passwordProtectedKey)
            if (passwordRequired) {
                password = savedInstanceState.getString(passwordKey)
            }
        }

        loadPdf(file, password)
        TraceMachine.exitMethod()
    }

    /**
     * The password parameter hides the field of the same name. It is applied to the loader and
     * copied into the field only when it is non-empty, so a null or empty value opens the file
     * without a password and leaves the field as it was. Loading is asynchronous: success or
     * failure comes back through the listeners registered here, and failures go to onError. A null
     * URI is ignored.
     */
    fun loadPdf(file: Uri?, password: String?) {
        if (file != null) {
            // Keeps the URI on the activity so that code outside this method can reload the same
            // file.
            billUri = file
            val configurator = pdfView.fromUri(file)
            configurator.defaultPage(0)
            configurator.enableAnnotationRendering(true)
            configurator.onPageChange(this)
            configurator.spacing(10)
            configurator.onError(this)
            configurator.pageFitPolicy(FitPolicy.WIDTH)
            // Load previous password if required
            if (!TextUtils.isEmpty(password)) {
                configurator.password(password)
                this.password = password
            }
            configurator.load()
        }
    }

    fun showError(message: String) {
        val actionDialog = DialogHelper.buildDialogWithCallbacks(
                this,
                getString(R.string.dialog_error_title),
                message,
                CloseActionRunnable(this, 1),
                null,
                getString(R.string.ok),
                null
        )
        actionDialog.show()
    }

    override fun onPageChanged(page: Int, pageCount: Int) {

    }

    /**
     * Each reported failure first clears the remembered password, so a rejected password is not
     * the one saved by onSaveInstanceState. A null throwable is ignored. For a password failure,
     * the first call builds the dialog and every later call marks the entered password as wrong;
     * both paths then show passwordDialog.
     */
    override fun onError(t: Throwable?) {
        password = ""
        if (t != null) {
            if (t is PdfPasswordException) {
                // Password required
                passwordRequired = true
                if (showPasswordPrompt) {
                    showPasswordPrompt = false
                    val builder = MaterialAlertDialogBuilder(this, 0)
                    val inflater = LayoutInflater.from(this)
                    val userPasswordEntryLayout = inflater.inflate(
                            R.layout.user_password_entry, null)
                    val userPasswordEntryLabel = userPasswordEntryLayout
                            .findViewById<TextView>(R.id.user_password_entry_label)
                    passwordInput = userPasswordEntryLayout
                            .findViewById(R.id.user_password_entry_text)
                    // Only afterTextChanged does any work: once the user edits a rejected
                    // password, the title switches back from the "incorrect" label.
                    passwordInput?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                        }

                        override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                        }

                        override fun afterTextChanged(editable: Editable) {
                            if (passwordEntered) {
                                passwordEntered = false
                                updatePasswordPrompt(false)
                            }
                        }
                    })
                    // Use the password entry layout as the dialog's custom view
                    builder.setView(userPasswordEntryLayout)
                    // Not cancelable, so back or an outside tap cannot dismiss the dialog; only
                    // the positive and negative buttons close it.
                    builder.setCancelable(false)
                    builder.setTitle(R.string.bill_pdf_open_protected_file_title)
                    builder.setPositiveButton(R.string.bill_pdf_open_protected_file_positive,
                            BillPdfSubmitListener(this))
                    builder.setNegativeButton(R.string.bill_pdf_open_protected_file_negative,
                            FinishBillPdfListener(this))
                    passwordDialog = builder.create()
                } else {
                    // When the dialog already exists, this failure can only follow a retry, so the
                    // entered password is treated as incorrect.
                    passwordEntered = true
                    updatePasswordPrompt(true)
                }
                passwordDialog?.show()
            } else {
                // Something went wrong
                val message: String = t.localizedMessage
                        ?: getString(R.string.bill_pdf_open_protected_file_error)
                showError(message)
            }
        }
    }

    /**
     * Switches the dialog title between the normal prompt and the incorrect-password label. On a
     * wrong password it also selects the existing text, so typing replaces it, and moves focus to
     * the input. It then posts DeferredRunnable(this, 1) to run after 300 ms.
     */
    fun updatePasswordPrompt(wrongPassword: Boolean) {
        var messageResId = R.string.bill_pdf_open_protected_file_title
        if (wrongPassword) {
            messageResId = R.string.user_password_entry_incorrect_label
            passwordInput?.selectAll()
            passwordInput?.requestFocus()
            passwordInput?.postDelayed(DeferredRunnable(this, 1), 300)
        }
        passwordDialog?.setTitle(messageResId)
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * Writes both keys only when a password was required; otherwise onCreate finds
     * passwordRequired false and skips the restore.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the password if required
        if (passwordRequired) {
            outState.putBoolean(passwordProtectedKey, passwordRequired)
            outState.putString(passwordKey, password)
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Left empty: this screen keeps no New Relic trace of its own.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }
}
