/*
 * Shown after a Sphere card is unlocked: the layout is wrapped by the base class's createView, and
 * the Got it button gets its click listener once the view exists. onDoneClick leaves the screen by
 * popping the fragment manager that holds it.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.article.ActionClickListener
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment

/**
 * Shown once the Sphere card has been unlocked; its button ("Got it") closes the screen.
 */
class SphereUnlockCardSuccessFragment : BaseFragment() {

    override fun getScreenName(): String = "SphereUnlockCardSuccessFragment"

    override fun getStartupMessage(): String = "SphereUnlockCardSuccessFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(R.layout.fragment_sphere_unlock_card_success, container, false)
        return createView(inflater, contentView, container, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnGotIt).setOnClickListener(ActionClickListener(this, 10))
    }

    /**
     * Pops the top entry of the manager that added this screen. popBackStack is asynchronous, so
     * the screen goes on that manager's next pass, not before this returns.
     */
    fun onDoneClick() {
        parentFragmentManager.popBackStack()
    }

    /**
     * A null bundle leaves the screen with no arguments; none are read here.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): SphereUnlockCardSuccessFragment =
            SphereUnlockCardSuccessFragment().apply { arguments = bundle }
    }
}
