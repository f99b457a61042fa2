/*
 * Lets the user draw a signature on a full-screen SignatureView and returns it to the caller as a
 * scaled Bitmap result. onCreate connects the canvas listener and three buttons. Each stroke event
 * from the canvas calls onSignatureChanged, which shows Clear and enables Done. Clear hides and
 * disables them again and wipes the canvas path. Done packs the canvas bitmap into a result Intent
 * and finishes, while Back finishes without setting a result.
 */
package com.alsabex.selfcare.ui.signature

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alsabex.selfcare.id.R

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class SignatureActivity : AppCompatActivity(), SignatureView.DrawListener, TraceFieldInterface {

    /**
     * Views resolve on first access, so none of these lazy properties may be read before
     * setContentView runs in onCreate.
     */
    val signatureCanvas by lazy { findViewById<SignatureView>(R.id.signature_canvas) }

    private val btnClear by lazy { findViewById<TextView>(R.id.btn_clear) }
    private val btnDone by lazy { findViewById<TextView>(R.id.btn_done) }
    private val txtDisplay by lazy { findViewById<TextView>(R.id.txt_signature_display) }
    private val btnSignatureBack by lazy { findViewById<ImageView>(R.id.btn_signature_back) }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Required by TraceFieldInterface; no per-instance trace is kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * The canvas calls this on every move or lift event, so Done stays enabled once anything has
     * been drawn.
     */
    override fun onSignatureChanged() {
        setButtonsVisible(true)
    }

    fun setButtonsVisible(show: Boolean) {
        if (show) {
            btnClear.visibility = View.VISIBLE
            btnDone.isEnabled = true
        } else {
            // Hiding the buttons also clears the drawing: the path is reset, and invalidate makes
            // onDraw repaint an empty canvas.
            btnClear.visibility = View.INVISIBLE
            btnDone.isEnabled = false
            signatureCanvas.path.reset()
            signatureCanvas.invalidate()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The trace entered here is closed by exitMethod at the end of onCreate, so the two calls
        // must stay paired around the setup.
        TraceMachine.startTracing("SignatureActivity")
        TraceMachine.enterMethod(null, "SignatureActivity#onCreate", null)
        // Window features must be requested before the content view is set, so this step has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_signature)

        // Without this extra, the display text keeps whatever the layout defines.
        if (intent.hasExtra("signature_header")) {
            txtDisplay.text = intent.getStringExtra("signature_header")
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        signatureCanvas.setDrawListener(this)
        btnClear.setOnClickListener {
            setButtonsVisible(false)
        }
        btnDone.setOnClickListener {

            val intent = Intent()
            if (intent.extras != null) {
                intent.extras!!.putParcelable(
                    Constants.KEY_SIGNATURE,
                    getParcelContent(signatureCanvas).getParcelable(Constants.KEY_SIGNATURE)
                )
            } else {
                intent.putExtra(
                    Constants.KEY_SIGNATURE,
                    getParcelContent(signatureCanvas).getParcelable<Bitmap>(Constants.KEY_SIGNATURE)
                )
            }
            // The caller receives RESULT_OK and reads the bitmap under Constants.KEY_SIGNATURE.
            // The bitmap is the canvas scaled to 150 pixels high, so a 600x300 view yields a
            // 300x150 bitmap.
            setResult(RESULT_OK, intent)
            this.finish()
        }
        btnSignatureBack.setOnClickListener {
            finish()
        }

        TraceMachine.exitMethod()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Wraps the signature bitmap in a bundle.
     *
     * @return bundle
     */
    private fun getParcelContent(view: SignatureView?): Bundle {
        // A null view yields an empty bundle, so reading the key back gives null.
        var myBitmap: Bitmap? = null
        val myBundle = Bundle()
        if (view != null) {
            myBitmap = view.bitmap
            myBundle.putParcelable(Constants.KEY_SIGNATURE, myBitmap)
        }
        return myBundle
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, this reports each start and stop of the activity
        // to the monitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
