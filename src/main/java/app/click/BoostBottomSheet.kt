/*
 * Builds a bottom-sheet dialog whose layout is inflated, bound and set as content during
 * construction, so binding is ready before the dialog is shown. Subclasses fill in the views in
 * bind, which onCreate calls with that same binding.
 */
package app.click

import android.content.Context
import android.os.Bundle
import app.ui.binding.BoostDialogBinding
import com.alsabex.selfcare.id.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BoostBottomSheet(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    val binding: BoostDialogBinding = createBinding()

    private fun createBinding(): BoostDialogBinding {
        val root = layoutInflater.inflate(R.layout.bottom_sheet_boost_dialog, null, false)
        val viewBinding = BoostDialogBinding.bind(root);
        setContentView(viewBinding.root)
        return viewBinding
    }

    abstract fun bind(binding: BoostDialogBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind(binding)
    }
}
