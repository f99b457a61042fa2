/*
 * Abstract view model for sphere success screens. Subclasses supply the title, subtitle, title
 * visibility and arc color index. Results are published as bytes through the one LiveData that
 * getData returns.
 */
package app.sphere3

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.alsabex.selfcare.ui.fragment.viewmodel.BaseViewModel

abstract class SphereBaseViewModel : BaseViewModel<Byte>() {

    abstract val title: ObservableField<out String?>

    abstract val subtitle: ObservableField<out String?>

    abstract val titleVisibility: ObservableInt

    abstract val colorIndex: Int

    override fun getData(): MutableLiveData<Byte> {
        return resultLiveData
    }

    /**
     * Refresh requests are ignored, so the screen keeps whatever was last posted to
     * resultLiveData.
     */
    override fun onRefreshData() {
        // Do nothing
    }

    val resultLiveData = MutableLiveData<Byte>()

}
