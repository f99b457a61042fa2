/*
 * Address form with zipcode, street, block and unit fields plus a residential checkbox, each
 * mirrored into an immutable PostalAddress. setAddress fills the fields and stores the address.
 * After that, every edit replaces address with a copy that carries the changed field. Each text
 * field is passed to addRequiredValidation with the same mandatory-field message.
 */
package com.alsabex.selfcare.v2.sphere.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.alsabex.selfcare.id.R
import com.google.android.material.textfield.TextInputEditText
import app.model2.PostalAddress
import app.animation.addRequiredValidation

class SphereAddressBlock(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val _residentialCheckBox: CheckBox
    val _addressBlock : ViewGroup
    val _zipcodeEditText: TextInputEditText
    val _streetNameEditText: TextInputEditText
    val _blkEditText: TextInputEditText
    val _unitEditText: TextInputEditText

    var address: PostalAddress? = null
        private set

    init {
        inflate(context, R.layout.sphere_address_block_view, this)
        _residentialCheckBox = findViewById(R.id.residential_check_box)
        _addressBlock = findViewById(R.id.address_block)
        _zipcodeEditText = findViewById(R.id.zipcode_edit_text)
        _streetNameEditText = findViewById(R.id.street_name_edit_text)
        _blkEditText = findViewById(R.id.blk_edit_Text)
        _unitEditText = findViewById(R.id.unit_edit_text)

        addRequiredValidation(_zipcodeEditText, R.string.sphere_shop_mandatory_field)
        addRequiredValidation(_streetNameEditText, R.string.sphere_shop_mandatory_field)
        addRequiredValidation(_blkEditText, R.string.sphere_shop_mandatory_field)
        addRequiredValidation(_unitEditText, R.string.sphere_shop_mandatory_field)

        _residentialCheckBox.setOnCheckedChangeListener { _, isChecked ->
            _residentialCheckBox.isChecked = isChecked
            // The checked state is copied into isResidential. With a null address the result stays
            // null.
            address =
                if (isChecked) address?.copy(isResidential = true) else address?.copy(isResidential = false)
        }
        // Each text listener stores the raw field text, empty strings included, into one field of
        // a copy. While address is null, these edits are discarded.
        _zipcodeEditText.doAfterTextChanged {
            address = address?.copy(zipcode = it.toString())
        }
        _streetNameEditText.doAfterTextChanged {
            address = address?.copy(addressLine1 = it.toString())
        }
        _blkEditText.doAfterTextChanged {
            address = address?.copy(block = it.toString())
        }
        _unitEditText.doAfterTextChanged {
            address = address?.copy(unit = it.toString())
        }

    }

    /**
     * The fields are set before this.address is assigned. The text listeners fired by setText
     * therefore copy into the previous address, and the final assignment replaces that with the
     * passed one. A null address leaves the fields untouched but clears the stored address.
     */
    fun setAddress(address: PostalAddress?) {
        address?.let {
            _zipcodeEditText.setText(it.zipcode)
            _streetNameEditText.setText(it.addressLine1)
            _blkEditText.setText(it.block)
            _unitEditText.setText(it.unit)
        }
        this.address = address
    }

    lateinit var addressUpdateCallback: (PostalAddress) -> Unit

    fun setOnAddressUpdateCallback(callback: (PostalAddress) -> Unit) {
        addressUpdateCallback = callback
    }

    /**
     * Passing true checks and shows the box, which fires the listener and sets isResidential on
     * the stored address. Passing false only hides the box and leaves both its checked state and
     * the address flag as they were.
     */
    fun setResidential(residential: Boolean) {
        if (residential) {
            _residentialCheckBox.isChecked = true
            _residentialCheckBox.visibility = View.VISIBLE
        } else {
            _residentialCheckBox.visibility = View.GONE
        }
    }
}
