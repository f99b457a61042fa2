/*
 * Reacts to a department chosen in a spinner on the chat-help fragment. It passes the department's
 * label to the fragment's view model and rebinds the fragment's action button to a
 * MultiClickListener for that department. It then sends a click event to ClickStreamTracker,
 * tagged with the department id.
 */
package app.help2

import android.view.View
import android.widget.AdapterView
import app.instrumentation.ClickStreamTracker
import app.instrumentation.InstrumentationIdentifier
import com.alsabex.instrumentation.UserAction
import com.alsabex.instrumentation.ViewIdentifierType
import com.alsabex.selfcare.help.ChatHelpFragment
import help.faq.Department

class DepartmentSelectedListener(
    private val departments: ArrayList<Department>,
    private val fragment: ChatHelpFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // A position at or past the list size is ignored, so it causes no view-model call, no
        // rebinding and no event.
        if (position < departments.size) {
            // The department is read from the parent's adapter, not from departments; the size
            // check only bounds the position.
            val department: Department = parent.getItemAtPosition(position) as Department
            fragment.viewModel.getDepartmentLabelForFilter(department.label)
            fragment.binding.actionButton.setOnClickListener(MultiClickListener(department, fragment, 0))
            val identifier = InstrumentationIdentifier(department.id, "liveChatCategory", null)
            ClickStreamTracker.send("da8a28c6-db57-446f-b3b6-3cd7c6aa6aa9", ViewIdentifierType.uuid,
                null, UserAction.click, listOf("5763069c-09ed-418b-8b2d-e0b38cb772d0"),identifier)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // Do nothing
    }

}
