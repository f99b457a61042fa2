package app.click

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open abstract class SafeBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Final so subclasses cannot bypass the check; when manager.Y() is true the show request is
     * silently dropped.
     */
    final override fun w0(manager: FragmentManager, tag: String?) {
        if (!manager.Y())
            super.w0(manager, tag)
    }
}
