/*
 * Fills SphereBaseViewModel's display fields for the PIN-created screen: colorIndex and
 * titleVisibility take string resource IDs, while title and subtitle start with no value.
 */
package sphere.pin

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.alsabex.selfcare.id.R
import app.sphere3.SphereBaseViewModel

class PinCreateSuccessViewModel : SphereBaseViewModel() {
    override val colorIndex: Int = R.string.sphere_pin_create_success_title
    override val title = ObservableField<String>()
    override val subtitle = ObservableField<String>()
    override val titleVisibility = ObservableInt(R.string.sphere_pin_create_success_open_sphere_button)
}
