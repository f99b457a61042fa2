/*
 * Captures the views of a registration form under a FrameLayout root and passes them all to
 * SphereFormBinding. They include text fields with their layouts, two spinners, a check box,
 * address blocks, delivery selectors, guidelines, an order button and a disclaimer. No data flows
 * through the class: invalidateAll sets the single dirty bit 0x1, hasPendingBindings reports it,
 * and executeBindings only clears it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

/**
 * Binding with no bound variables; it only hands the 29 id'd views of the form to
 * SphereFormBinding.
 */
public class RegistrationFormBinding extends SphereFormBinding  {
    /**
     * Each entry ties a layout id to its slot in the array that mapBindings fills, so changing a
     * slot number here means changing the matching bindings index in the private constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Holds -1 only until invalidateAll in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root FrameLayout; ids fill slots 1 to 29 in the order below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_error, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.name_edit_text_layout, 3);
        sViewsWithIds.put(R.id.name_edit_text, 4);
        sViewsWithIds.put(R.id.full_name_edit_Text_layout, 5);
        sViewsWithIds.put(R.id.full_name_edit_Text, 6);
        sViewsWithIds.put(R.id.nric_edit_Text_layout, 7);
        sViewsWithIds.put(R.id.nric_edit_Text, 8);
        sViewsWithIds.put(R.id.dob_edit_text_layout, 9);
        sViewsWithIds.put(R.id.dob_edit_text, 10);
        sViewsWithIds.put(R.id.nationality_spinner, 11);
        sViewsWithIds.put(R.id.gender_spinner, 12);
        sViewsWithIds.put(R.id.email_edit_text_layout, 13);
        sViewsWithIds.put(R.id.email_edit_text, 14);
        sViewsWithIds.put(R.id.conformation_check_box, 15);
        sViewsWithIds.put(R.id.delievery_address_text, 16);
        sViewsWithIds.put(R.id.address_card, 17);
        sViewsWithIds.put(R.id.delivery_slot_selector, 18);
        sViewsWithIds.put(R.id.residential_address_text, 19);
        sViewsWithIds.put(R.id.residential_address_card, 20);
        sViewsWithIds.put(R.id.delivery_reason_selector, 21);
        sViewsWithIds.put(R.id.delivery_reason_disclaimer, 22);
        sViewsWithIds.put(R.id.glStart, 23);
        sViewsWithIds.put(R.id.glEnd, 24);
        sViewsWithIds.put(R.id.glStartDouble, 25);
        sViewsWithIds.put(R.id.glEndDouble, 26);
        sViewsWithIds.put(R.id.order_now, 27);
        sViewsWithIds.put(R.id.order_disclaimer, 28);
        sViewsWithIds.put(R.id.phone_edit_text, 29);
    }

    public RegistrationFormBinding(DataBindingComponent bindingComponent, View root) {
        // 30 slots: root plus 29 mapped views; it must match the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow SphereFormBinding's parameter order, not slot order: the first is
        // slot 17 (address_card) and the last is slot 29 (phone_edit_text). Each cast must match
        // the view type in the layout, so a TextInputEditText and its TextInputLayout, such as
        // slots 10 and 9, cannot be swapped without a ClassCastException.
        super(bindingComponent, root, 0
            , (com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock) bindings[17]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (com.alsabex.selfcare.v2.sphere.widget.SelectorErrorView) bindings[21]
            , (com.alsabex.selfcare.v2.sphere.widget.SelectorErrorView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.alsabex.selfcare.v2.sphere.widget.SpinnerErrorView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Button) bindings[27]
            , (com.alsabex.selfcare.v2.sphere.widget.SphereAddressBlock) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1 and requests a rebind, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since there is only one bit to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id while storing nothing.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // A pass writes nothing to the views; clearing the flag is its only effect.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never asks for a rebind.
        return false;
    }
}
