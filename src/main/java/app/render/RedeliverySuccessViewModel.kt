/*
 * Success-screen view model that overrides the base's observable title and subtitle, both starting
 * empty. It supplies fixed resource ids for titleVisibility and colorIndex.
 */
package app.render

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.alsabex.selfcare.id.R
import app.sphere3.SphereBaseViewModel

class RedeliverySuccessViewModel : SphereBaseViewModel() {

    override val titleVisibility: ObservableInt = ObservableInt(R.string.sphere_redelivery_success_button)
    override val title: ObservableField<String?> = ObservableField()
    override val subtitle: ObservableField<String?> = ObservableField()
    override val colorIndex: Int
        get() = R.string.sphere_redelivery_success_title
}
