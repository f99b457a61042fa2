/*
 * Shows a SIM card status screen with a login button, a help button and an animated image.
 * onCreate inflates the layout, attaches a ClickDispatcher to login and an ActionClickListener to
 * help, each given this activity and 2, and has Glide load the raw sim_card_activation resource
 * into the image. onStart and onStop report the lifecycle to the New Relic agent's application
 * state monitor.
 */
package com.alsabex.selfcare.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.article.ActionClickListener
import com.bumptech.glide.Glide
import app.listeners.ClickDispatcher
import com.alsabex.selfcare.id.R
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class SimcardStatusActivity : AppCompatActivity() {

    companion object {

        const val ZERO = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SimcardStatusActivity");
        TraceMachine.enterMethod(null, "SimcardStatusActivity#onCreate", null);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simcard_status)

        val loginBtn = findViewById<TextView>(R.id.login)
        val helpBtn = findViewById<TextView>(R.id.help)
        val animatedGifImg = findViewById<ImageView>(R.id.animated_gif_view)

        loginBtn.setOnClickListener(ClickDispatcher(this, 2))
        helpBtn.setOnClickListener(ActionClickListener(this, 2))

        // Glide binds the request to this activity's lifecycle, so the animation load is cleared
        // when the activity is destroyed.
        Glide.with(this).load(R.raw.sim_card_activation).into(animatedGifImg)
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
