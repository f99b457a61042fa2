/*
 * A two-choice radio row used by the port-in form. It shows a title and two labelled radio buttons
 * and reports the pick through a RadioChoiceListener, with true for the first button and false for
 * the second. The holder is kept in a field so the checked state can be queried later; isValid,
 * isPrepaid and isDocsRequired all read the live buttons, so getView must have run first.
 */
package app.ui.portin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import app.home2.AdapterItem;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;

public class RadioSelectItem extends AdapterItem {
    /**
     * Receives each pick; when it is null, the check listeners report nothing.
     */
    public RadioChoiceListener choiceListener;
    public String firstLabel;
    public RadioViewHolder holder;
    public String secondLabel;
    public String title;

    public class RadioViewHolder {
        public final RadioButton firstRadio;
        public final View itemView;
        public final RadioButton secondRadio;
        public final TextView titleView;

        public RadioViewHolder(View view) {
            this.itemView = view;
            this.titleView = (TextView) view.findViewById(com.alsabex.selfcare.id.R.id.title);
            this.firstRadio = (RadioButton) view.findViewById(R.id.radio_button1);
            this.secondRadio = (RadioButton) view.findViewById(R.id.radio_button2);
        }
    }

    public interface RadioChoiceListener {
        void onChoiceChanged(boolean firstSelected);
    }

    @Override
    public void bindData(BaseDataModel baseDataModel) {
    }

    /**
     * True when either button is checked; before any pick both are unchecked, which is how an
     * unanswered question is detected.
     */
    public boolean isAnyChecked() {
        if (this.holder.firstRadio.isChecked() || this.holder.secondRadio.isChecked()) {
            return true;
        }
        return false;
    }

    /**
     * isPrepaid and isDocsRequired both return this same test, read as prepaid or as documents
     * needed depending on the question.
     */
    public boolean isSecondChecked() {
        return this.holder.secondRadio.isChecked();
    }

    /** The port-in form's check that this question was answered. */
    public boolean isValid() {
        return isAnyChecked();
    }

    /** For the number-type question: the second choice is prepaid. */
    public boolean isPrepaid() {
        return isSecondChecked();
    }

    /** For the ownership question: the second choice ("No") asks for the documents. */
    public boolean isDocsRequired() {
        return isSecondChecked();
    }

    @Override
    public int getViewType() {
        return R.layout.port_in_radio_select_input;
    }

    /**
     * The title and labels are stored here and only applied to the views in getView.
     */
    public RadioSelectItem(Context context, String title, String firstLabel, String secondLabel, RadioChoiceListener radioChoiceListener) {
        this.title = title;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.choiceListener = radioChoiceListener;
    }

    @Override
    public View getView(View view, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Holder reuse follows the same rule as the number row: a null convertView with an
        // existing holder returns that holder's view again, and a recycled view's tag replaces the
        // holder.
        if (view == null) {
            if (this.holder == null) {
                View itemView = layoutInflater.inflate(R.layout.port_in_radio_select_input, viewGroup, false);
                itemView.setTag(this.holder = new RadioViewHolder(itemView));
            }
        } else {
            this.holder = (RadioViewHolder) view.getTag();
        }
        this.holder.titleView.setText(this.title);
        this.holder.firstRadio.setText(this.firstLabel);
        this.holder.secondRadio.setText(this.secondLabel);
        // The listeners are replaced on every bind, after the texts are set; each one reports only
        // when its button becomes checked, so unchecking a button triggers no callback.
        this.holder.firstRadio.setOnCheckedChangeListener(new PostPaidCheckListener(this));
        this.holder.secondRadio.setOnCheckedChangeListener(new PrePaidCheckListener(this));
        return this.holder.itemView;
    }
}
