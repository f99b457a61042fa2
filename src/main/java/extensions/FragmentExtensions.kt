package extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Shows [dialog] under [tag] while this fragment is added; a detached fragment shows nothing.
 */
fun Fragment.showDialog(dialog: DialogFragment, tag: String?) {
    if (isAdded) {
        dialog.show(parentFragmentManager, tag)
    }
}

/** Shows [dialog] under [tag] only while this fragment is added. */
fun Fragment.showDialogIfAdded(dialog: DialogFragment, tag: String?) {
    if (isAdded) {
        dialog.show(requireFragmentManager(), tag)
    }
}

/** Dismisses the dialog shown under [tag] in this fragment's manager, if there is one. */
fun Fragment.dismissDialogByTag(tag: String?) {
    (requireFragmentManager().findFragmentByTag(tag) as? DialogFragment)?.dismiss()
}
