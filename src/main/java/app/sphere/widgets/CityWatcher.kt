/*
 * On every text change, writes the current text into the block's address city field and passes the
 * updated address to the block's callback; nothing happens while address is null.
 */
package app.sphere.widgets

import android.text.Editable
import android.text.TextWatcher
import com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock

class CityWatcher(private val addressBlock: SphereAddressBlock) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        addressBlock.address?.also {
            it.city = s.toString()
            addressBlock.addressUpdateCallback?.invoke(it)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
