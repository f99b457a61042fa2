/*
 * Adapter row for the port-in phone number: it shows a fixed country-code prefix next to an
 * EditText and keeps its view holder in a field, so the form can reach the input directly. Every
 * getView call builds or reuses the holder, then rebinds the prefix and attaches fresh
 * editor-action and click listeners.
 */
package app.ui.portin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.home2.AdapterItem;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

public class PortInNumberItem extends AdapterItem {
    public String countryCode;
    public NumberFieldHolder holder;

    public class NumberFieldHolder {
        public final TextView countryCodeView;
        public final View itemView;
        public final EditText numberInput;

        public NumberFieldHolder(View view) {
            this.itemView = view;
            this.numberInput = (EditText) view.findViewById(R.id.porting_number);
            this.countryCodeView = (TextView) view.findViewById(R.id.country_code);
        }
    }

    @Override
    public void bindData(BaseDataModel baseDataModel) {
    }

    /**
     * Reads the field's current text; getView must have run first, since holder is only assigned
     * there.
     */
    public String getNumber() {
        return this.holder.numberInput.getText().toString();
    }

    @Override
    public int getViewType() {
        return R.layout.port_in_number_field;
    }

    public PortInNumberItem(Context context, String str) {
        this.countryCode = str;
    }

    @Override
    public View getView(View view, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (view == null) {
            // With no convertView and a holder already built, the earlier holder's view is
            // returned again instead of inflating a second copy.
            if (this.holder == null) {
                View itemView = layoutInflater.inflate(R.layout.port_in_number_field, viewGroup, false);
                itemView.setTag(this.holder = new NumberFieldHolder(itemView));
            }
        } else {
            // A recycled view carries its holder in its tag, and that holder replaces the stored
            // one.
            this.holder = (NumberFieldHolder) view.getTag();
        }
        // The prefix text and listeners are set on every call, so a recycled view always ends up
        // showing this item's country code.
        this.holder.countryCodeView.setText(this.countryCode);
        this.holder.numberInput.setOnEditorActionListener(new EditorDoneListener(this));
        this.holder.itemView.setOnClickListener(new NumberFieldClickListener(this));
        return this.holder.itemView;
    }
}
