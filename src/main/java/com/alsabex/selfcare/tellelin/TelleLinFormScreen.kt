/*
 * A base screen for dream plan forms. A subclass supplies the form through loadForm, and bind lays
 * out one label and one input per question. submit sends the inputs, keyed by question id, through
 * the view model. The form is kept once loaded because submit needs its id. A taken submission
 * runs onSubmitted and then goes back; a refused one shows an error toast.
 */
package com.alsabex.selfcare.tellelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.observers2.TelleLinViewModel
import com.alsabex.selfcare.id.R
import com.alsabex.selfcare.ui.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A dream plan form: its title, text and a field per question; submitting sends the answers to
 * the form service and, once taken, leaves the screen.
 */
abstract class TelleLinFormScreen : BaseFragment() {

    /**
     * The view model is shared with the hosting activity, so the subclass screens see the same
     * loading and subscription state.
     */
    protected val viewModel by sharedViewModel<TelleLinViewModel>()
    /**
     * This stays null until loadForm calls back, and submit does nothing while it is null.
     */
    private var form: TelleLinFormDetailEntity.Data? = null

    /** Gives the form to show, now or once it has loaded. */
    protected abstract fun loadForm(onLoaded: (TelleLinFormDetailEntity.Data?) -> Unit)

    /** Runs once the answers were taken. */
    protected open fun onSubmitted() {}

    override fun getScreenName(): String = javaClass.simpleName

    override fun getStartupMessage(): String = javaClass.simpleName

    override fun getToolbarTitle(): String? = getString(R.string.dream_plan)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tellelin_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            // Only a value equal to View.VISIBLE shows the bar; any other value hides it.
            progressBar.visibility = if (it == View.VISIBLE) View.VISIBLE else View.GONE
        })
        view.findViewById<View>(R.id.formSubmit).setOnClickListener { submit(view) }
        loadForm { data ->
            form = data
            // The callback may arrive after the view is gone, so binding is skipped then; the form
            // is still stored.
            if (view.isAttachedToWindow || isAdded) bind(view, data)
        }
    }

    private fun bind(view: View, data: TelleLinFormDetailEntity.Data?) {
        view.findViewById<TextView>(R.id.formTitle).text = data?.title
        view.findViewById<TextView>(R.id.formDescription).text = data?.description
        val questions = view.findViewById<LinearLayout>(R.id.formQuestions)
        // The container is cleared first so that a second bind does not add the questions twice.
        questions.removeAllViews()
        data?.questions.orEmpty().forEach { question ->
            questions.addView(TextView(view.context).apply { text = question.title })
            // The question id is stored on the input as its tag, and submit reads it back as the
            // answer key.
            questions.addView(EditText(view.context).apply { tag = question.id })
        }
    }

    private fun submit(view: View) {
        val formId = form?.id ?: return
        val questions = view.findViewById<LinearLayout>(R.id.formQuestions)
        val answers = HashMap<String, String>()
        for (i in 0 until questions.childCount) {
            // The labels are skipped, so only the inputs give answers; for example, two questions
            // give four children and two answers.
            val field = questions.getChildAt(i) as? EditText ?: continue
            answers[field.tag as String] = field.text.toString()
        }
        viewModel.submitForm(formId, answers) { taken ->
            if (!isAdded) return@submitForm
            if (taken) {
                onSubmitted()
                activity?.onBackPressed()
            } else {
                Toast.makeText(requireContext(), R.string.dialog_error_message_unknown, Toast.LENGTH_LONG).show()
            }
        }
    }
}
