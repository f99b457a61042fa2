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
