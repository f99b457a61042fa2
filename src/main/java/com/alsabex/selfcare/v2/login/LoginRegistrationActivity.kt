/*
 * Hosts the login flow in a single container. It builds one NullTextStream from the default site
 * key and gives that same instance to every fragment that calls createStream. PickLoginFragment is
 * added once, with the launch intent's extras as its arguments. Back presses go first to that
 * fragment and then to the parent activity when one is declared.
 */
package com.alsabex.selfcare.v2.login

import android.content.Intent
import android.os.Bundle
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.activity.BaseFragmentActivity
import app.config2.AppConfig
import textstream.NullTextStream
import textstream.TextStream
import textstream.TextStreamFactory

class LoginRegistrationActivity : BaseFragmentActivity(), TextStreamFactory {

    private lateinit var recaptchaBridge: TextStream

    private var pickLoginFragment: PickLoginFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val apiKey = AppConfig.RECAPTCHA_SITE_KEY_DEFAULT
        // The fragments here call createStream only from click handlers, after onCreate has
        // finished, so the field is set by the time it is read.
        recaptchaBridge = NullTextStream(this, apiKey)

        setContentView(R.layout.activity_singlepane_empty)

        // After recreation the fragment manager restores the fragment under this tag, and the
        // lookup keeps a second copy from being added.
        pickLoginFragment = supportFragmentManager.findFragmentByTag("PickLoginFragment") as PickLoginFragment?

        if (pickLoginFragment == null) {
            // Bundle.EMPTY stands in when the intent has no extras, so the fragment's arguments
            // are never null.
            val extras = intent.extras ?: Bundle.EMPTY
            pickLoginFragment = PickLoginFragment().apply {
                arguments = extras
            }

            supportFragmentManager.beginTransaction().apply {
                add(R.id.root_container, pickLoginFragment!!, "PickLoginFragment")
                commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only getIntent is updated; the fragment already created keeps the arguments it got from
        // the first intent.
        setIntent(intent)
    }

    override fun onBackPressed() {
        // The back press is consumed whenever the pick fragment reports it is dismissable.
        if(pickLoginFragment?.isDismissable() == true) return;

        val parentIntent = parentActivityIntent;
        if(parentIntent != null) {
            // The parent is started explicitly and this activity finished, instead of being popped
            // from the back stack.
            startActivity(parentIntent);
            finish();
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The same instance is returned on every call, so all fragments share one stream.
     */
    override fun createStream(): TextStream {
        return recaptchaBridge
    }

}
