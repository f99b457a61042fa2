package app.callbacks4

import com.alsabex.selfcare.ui.bills.BillsViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Runs when a bills request starts; [kind] picks the branch. Every kind (the credit cap reload uses
 * 0) shows the refreshing state.
 */
class BillsRequestHandler(private val viewModel: BillsViewModel, private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        when (kind) {
            else -> viewModel.refreshing.value = true
        }
    }
}
