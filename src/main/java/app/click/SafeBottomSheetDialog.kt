package app.click

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open abstract class SafeBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Final so subclasses cannot bypass the check; when manager.isStateSaved() is true the show request is
     * silently dropped.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isStateSaved())
            super.show(manager, tag)
    }

    /** Shows the dialog unless the manager's state is saved (see show). */
    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)
}
