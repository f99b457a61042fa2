/*
 * Holds the views of an address form, found by id under one root view, and turns their text into
 * an AddressModel. Each AddressTextWatcher rechecks the postcode or street field after an edit
 * through validateField. buildAddress reads all five inputs, trims them, and normalizes block,
 * floor and unit through CodeFormatter. The listener is kept for SubmitEditorActionListener, which
 * submits the form from the keyboard's Done action.
 */
package insurance2;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import formatting.CodeFormatter;

import com.alsabex.api.model.account.AddressModel;
import com.alsabex.selfcare.id.R;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.internal.TextWatcherAdapter;

public class AddressFormViews {
    public EditText blockInput;
    public EditText floorInput;
    /**
     * May be null; SubmitEditorActionListener checks it before casting it to SubmitFragment.
     */
    public AddressFormListener listener;
    public View errorLayout;
    public View inputLayout;
    public TextInputLayout postalLayout;
    public EditText postcodeInput;
    public View progressLayout;
    public TextInputLayout streetLayout;
    public EditText streetInput;
    public EditText unitInput;
    public final View rootView;

    public class AddressTextWatcher extends TextWatcherAdapter {
        /**
         * The field this watcher is attached to; its id decides which field gets validated.
         */
        public View view;

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the postcode and street ids trigger validation; edits in block, floor or unit
            // do nothing here.
            int id = this.view.getId();
            if (id != R.id.input_postcode) {
                if (id == R.id.input_street) {
                    AddressFormViews addressFormViews = AddressFormViews.this;
                    addressFormViews.validateField(addressFormViews.streetLayout, addressFormViews.streetInput);
                }
            } else {
                AddressFormViews addressFormViews2 = AddressFormViews.this;
                addressFormViews2.validateField(addressFormViews2.postalLayout, addressFormViews2.postcodeInput);
            }
        }

        public AddressTextWatcher(View view2) {
            this.view = view2;
        }
    }


    public interface AddressFormListener {
    }

    public AddressFormViews(View view, AddressFormListener addressFormListener) {
        this.rootView = view;
        this.listener = addressFormListener;
        this.postalLayout = (TextInputLayout) view.findViewById(R.id.input_layout_postal);
        // The block, floor and unit layouts are looked up but not kept; only their inputs are
        // stored as fields.
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.input_layout_block);
        this.streetLayout = (TextInputLayout) view.findViewById(R.id.input_layout_street);
        TextInputLayout textInputLayout2 = (TextInputLayout) view.findViewById(R.id.input_layout_floor);
        TextInputLayout textInputLayout3 = (TextInputLayout) view.findViewById(R.id.input_layout_unit);
        this.postcodeInput = (EditText) view.findViewById(R.id.input_postcode);
        this.blockInput = (EditText) view.findViewById(R.id.input_block);
        this.streetInput = (EditText) view.findViewById(R.id.input_street);
        this.floorInput = (EditText) view.findViewById(R.id.input_floor);
        this.unitInput = (EditText) view.findViewById(R.id.input_unit);
        // These three containers are looked up here, but this class never shows or hides them.
        this.inputLayout = view.findViewById(R.id.input_layout);
        this.progressLayout = view.findViewById(R.id.progress_layout);
        this.errorLayout = view.findViewById(R.id.error_layout);
    }

    public AddressModel buildAddress() {
        String trim = this.postcodeInput.getText().toString().trim();
        String trim2 = this.blockInput.getText().toString().trim();
        String trim3 = this.streetInput.getText().toString().trim();
        String trim4 = this.floorInput.getText().toString().trim();
        String trim5 = this.unitInput.getText().toString().trim();
        // Postcode and street are only trimmed; block, floor and unit also pass through
        // CodeFormatter.normalize.
        String g = CodeFormatter.normalize(trim2);
        String g2 = CodeFormatter.normalize(trim4);
        String g3 = CodeFormatter.normalize(trim5);
        // Positional arguments: street, unit, floor and block come first, postcode sits in the
        // seventh slot, the other text slots are null and both flags are false.
        return new AddressModel(trim3, g3, g2, g, (String) null, (String) null, trim, (String) null, (String) null, (String) null, false, false);
    }

    public final boolean validateField(TextInputLayout textInputLayout, EditText editText) {
        // A field holding only spaces counts as empty: it takes focus, false is returned, and the
        // layout's error state stays as it was.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.requestFocus();
            return false;
        }
        // A non-empty field turns off any error shown on its layout.
        textInputLayout.setErrorEnabled(false);
        return true;
    }
}
