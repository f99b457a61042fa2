/*
 * Shows a dialog whose layout is inflated in onCreateView, widened in onStart and wired up in
 * onViewCreated. In onViewCreated, each of the two buttons gets a click listener carrying a fixed
 * code, and the view model's deletionState is observed with the fragment as the lifecycle owner.
 * The view model comes from Koin's sharedViewModel, so it is scoped to the host activity and is
 * shared with any other fragment there that asks for the same type.
 */
package com.alsabex.selfcare.v2.sphere.view.dashboard.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ui.listeners.ActionClickListener2
import com.alsabex.selfcare.id.R
import app.click.SafeDialogFragment
import app.view.listeners.ViewClickHandler
import diagnosis.listeners.ValueObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.animation.ViewUtils
import sphere.SphereDelAcctViewModel

class SphereDelAcctDialogFragment : SafeDialogFragment() {

    private val viewModel by sharedViewModel<SphereDelAcctViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_sphere_delete_acct,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val percent = .90f
            // The width is 90% of the screen width, so a 1080-px-wide screen gives 972 px, while
            // the height wraps the content. When dialog or its window is null, the ?.let and ?.run
            // skip the resize entirely.
            val width = (ViewUtils.getScreenWidth(context) * percent).toInt()
            it.window?.run {
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.btnPos).setOnClickListener(
            ActionClickListener2(this, 17)
        )
        view.findViewById<Button>(R.id.btnNeg).setOnClickListener(
            ViewClickHandler(this, 10)
        )

        viewModel.deletionState.observe(this,
            ValueObserver(
                view,
                this,
                1
            )
        )
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

}
