/*
 * Scans QR and Code 39 barcodes with the camera and returns the first new decoded text to the
 * caller. onCreate sets the formats, starts continuous decoding with the shared barcodeCallback,
 * creates the beep manager and requests camera permission if it is missing. For each accepted
 * result the callback beeps, shows the scanned frame with its result points drawn on it, sets
 * RESULT_OK with a "barcode_result" extra and finishes. The lifecycle methods, the permission
 * result and the three click methods pause or resume the inner preview. New Relic tracing and
 * app-state reporting are wired into onCreate, onStart and onStop.
 */
package com.alsabex.selfcare.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.activity.CameraPermissionListener
import app.activity.FinishActivityListener

import com.alsabex.selfcare.id.R
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import androidx.core.app.ActivityCompat

import androidx.core.content.ContextCompat

import java.util.Arrays

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory

import com.google.zxing.ResultPoint

import com.google.zxing.client.android.BeepManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Instrumented
class BarCodeCaptureActivity : AppCompatActivity(), TraceFieldInterface {
    /**
     * Assigned in onCreate. Every lifecycle and click method reaches the camera preview through
     * its inner barcodeView.
     */
    lateinit var barcodeView: DecoratedBarcodeView
    private lateinit var beepManager: BeepManager
    /**
     * Holds the last accepted text. A decode that repeats it is ignored, so continuous decoding
     * does not handle the same code twice.
     */
    private var lastScannedText: String = ""
    /**
     * Matched in onRequestPermissionsResult to pick out this activity's camera request from other
     * requests.
     */
    @JvmField val cameraPermissionRequestCode: Int = 10201

    companion object {
        /** Read by the Java listeners only to load this class. */
        const val UNSET = 0
    }

    /**
     * Shared by continuous decoding from onCreate and single decoding from triggerScan, so both
     * use the same duplicate filter and the same finish path.
     */
    private val barcodeCallback = object : BarcodeCallback {

        override fun barcodeResult(result: BarcodeResult) {

            result.let { barcodeResult ->
                barcodeResult.result.text?.let {
                    // Results with null text are already skipped by the let above. Only text that
                    // differs from lastScannedText goes on to the beep, the preview and the
                    // return.
                    if (!it.equals(lastScannedText)) {
                        lastScannedText = it

                        // Plays the beep only when the beep is enabled. The call is made under
                        // the manager's own lock.
                        synchronized(beepManager) {
                            if (beepManager.isBeepEnabled) {
                                beepManager.playBeepSoundAndVibrate()
                            }
                        }
                        // The preview view is looked up on each accepted scan rather than stored.
                        val barcodeImageView =
                            findViewById<View>(R.id.barcodePreview) as ImageView

                        // A var because the annotated copy below replaces it when there are result
                        // points. If it is still null, setImageBitmap clears the preview.
                        var bitmap = result.bitmap

                        barcodeResult.result.resultPoints?.let { resultPoints ->
                            if (resultPoints.isNotEmpty() && bitmap != null) {
                                // The marks are drawn on a new mutable ARGB_8888 bitmap of the
                                // same size. The scanned frame is drawn onto it first at the
                                // origin, so the marks sit on top of the image.
                                val bmp = Bitmap.createBitmap(
                                    bitmap.width,
                                    bitmap.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(bmp)
                                canvas.drawBitmap(bitmap, 0f, 0f, null)
                                val paint = Paint()
                                // -0x100 is 0xFFFFFF00 in ARGB, which is opaque yellow.
                                paint.color = -0x100
                                if (resultPoints.size == 2) {
                                    paint.strokeWidth = 4.0f
                                    drawLine(canvas, paint, resultPoints[0], resultPoints[1], 2)
                                } else if (resultPoints.size == 4 &&
                                    (result.result.barcodeFormat == BarcodeFormat.UPC_A || result.result.barcodeFormat == BarcodeFormat.EAN_13)
                                ) {
                                    // UPC-A and EAN-13 results get two lines
                                    drawLine(canvas, paint, resultPoints[0], resultPoints[1], 2)
                                    drawLine(canvas, paint, resultPoints[2], resultPoints[3], 2)
                                } else {
                                    paint.strokeWidth = 10.0f
                                    for (point in resultPoints) {
                                        if (point != null) {
                                            // Halved to match the scaleFactor of 2 that drawLine
                                            // uses, so dots and lines share one scale.
                                            canvas.drawPoint(point.x / 2, point.y / 2, paint)
                                        }
                                    }
                                }
                                bitmap = bmp
                            }
                        }
                        barcodeImageView.setImageBitmap(bitmap)
                        // The caller reads the text under "barcode_result". finish ends scanning
                        // after the first accepted code.
                        val returnIntent = Intent()
                        returnIntent.putExtra("barcode_result", lastScannedText)
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
            }
        }

        // Candidate points reported during scanning are ignored.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starts a New Relic trace for this activity. exitMethod at the end of onCreate closes it.
        TraceMachine.startTracing("BarCodeCaptureActivity")
        try {
            TraceMachine.enterMethod(null, "BarCodeCaptureActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "BarCodeCaptureActivity#onCreate", null)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.continuous_scan)

        barcodeView = findViewById<View>(R.id.barcode_scanner) as DecoratedBarcodeView

        // Only QR codes and Code 39 barcodes are decoded.
        val formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        barcodeView.barcodeView?.decoderFactory = DefaultDecoderFactory(formats)
        barcodeView.initializeFromIntent(intent)

        // In continuous mode, barcodeCallback is invoked for each decode. Duplicates are filtered
        // inside the callback.
        barcodeView.decodeContinuous(barcodeCallback)

        beepManager = BeepManager(this)

        // When the permission is missing it is requested here. The answer arrives in
        // onRequestPermissionsResult, which resumes the preview if it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
        }

        TraceMachine.exitMethod()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets each key first. The activity's default handling runs only when the
        // view returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        super.onPause()
        // The preview is paused whenever the activity leaves the foreground, and onResume restarts
        // it.
        barcodeView.barcodeView.pause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == cameraPermissionRequestCode) {
            val permissionGranted: Boolean
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied. Otherwise every requested permission must be granted.
            permissionGranted = if (grantResults.isEmpty()) {
                false
            } else {
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            }

            if (permissionGranted) {
                barcodeView.barcodeView.resume()
            } else {
                // The dialog sends "yes" to CameraPermissionListener and "no" to
                // FinishActivityListener. It is cancelable, so dismissing it triggers neither
                // listener and leaves the activity open.
                MaterialAlertDialogBuilder(this, 0)
                    .setCancelable(true)
                    .setMessage(R.string.read_camera_permission_disabled)
                    .setPositiveButton(
                        android.R.string.yes,
                        CameraPermissionListener(this, this)
                    )
                    .setNegativeButton(
                        android.R.string.no,
                        FinishActivityListener(this)
                    )
                    .show()
            }
        } else {
            // Request codes other than the camera one go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        barcodeView.barcodeView.resume()
    }

    /**
     * The View parameter is unused. It gives pause, resume and triggerScan the signature of a view
     * click handler.
     */
    fun pause(view: View) {
        barcodeView.barcodeView.pause()
    }

    fun resume(view: View) {
        barcodeView.barcodeView.resume()
    }

    fun triggerScan(view: View) {
        // A one-shot decode through the same callback, so the same duplicate filter and finish
        // apply.
        barcodeView.decodeSingle(barcodeCallback)
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop report visibility changes to the New Relic application state monitor.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Required by TraceFieldInterface. The trace passed in is ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {
    }
}

/** Draws the line from a to b scaled down by scaleFactor; nothing when either point is missing. */
private fun drawLine(canvas: Canvas, paint: Paint, a: ResultPoint?, b: ResultPoint?, scaleFactor: Int) {
    if (a != null && b != null) {
        canvas.drawLine(a.x / scaleFactor, a.y / scaleFactor, b.x / scaleFactor, b.y / scaleFactor, paint)
    }
}
