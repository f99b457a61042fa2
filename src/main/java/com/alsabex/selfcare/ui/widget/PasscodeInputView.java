/*
 * Shows a row of single-character EditTexts for entering a passcode, built by InputFields into
 * passcode_input_layout_parent. Each field's PasscodeTextWatcher moves focus forward on input and
 * back on deletion through moveFocus, disabling the field it leaves, and the last field hands the
 * joined digits to the PasscodeInputListener. The default layout, used when no count attribute is
 * given, has nine fields whose first and last are text fields kept outside the digit list and
 * exposed by getNricFirstAndLast. setCount and setAppcompatViewCount rebuild the fields with a
 * given count and item layout.
 */
package com.alsabex.selfcare.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alsabex.selfcare.id.R;

import app.animation.ViewUtils;
import logging.Logger2;
import com.google.android.material.internal.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

public class PasscodeInputView extends LinearLayout {
    public static final int ZERO_INDEX = 0;
    public InputFields inputs;
    public int count = 0;
    /**
     * Stays true unless a non-zero count is given, so by default the nine-field layout is built.
     */
    public boolean nricLayout = true;
    public LayoutInflater inflater;
    public PasscodeInputListener passcodeListener;
    /**
     * Set by clearInputs while it empties fields so the watchers do not move focus for each
     * cleared field.
     */
    public boolean ignoreTextChanges = false;

    public PasscodeInputView(Context context, AttributeSet set) {
        super(context, set);
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.passcode_input_layout, this, true);
        if (set != null) {
            TypedArray ta = getContext().obtainStyledAttributes(set, R.styleable.PasscodeInputView);
            // Reads attribute index 0; 0 when absent, which keeps the nine-field layout.
            count = ta.getInt(0, 0);
            if (count != 0) {
                nricLayout = false;
            }
            ta.recycle();
        }
        inputs = new InputFields(view, count, nricLayout, false);
    }


    public static void moveFocus(PasscodeInputView inputView, int index, int toIndex) {
        Logger2.tag("PasscodeInputView").log("requestFocusIndex called");
        List<EditText> editTextList = inputView.inputs.editTexts;
        int size = editTextList.size();
        // Targets outside the digit list are ignored, so deleting in the first field (target -1)
        // changes nothing and focus never moves past the last field.
        if (toIndex >= 0 && toIndex < size) {
            EditText current = editTextList.get(index);
            EditText next = editTextList.get(toIndex);
            next.requestFocus();
            next.setEnabled(true);
            ViewUtils.showKeyboard(next);
            // Disabling the field left behind means further input goes only to the newly focused
            // field.
            current.setEnabled(false);
        }
    }

    public void clearInputs() {
        EditText focus = inputs.editTexts.get(ZERO_INDEX);
        ignoreTextChanges = true;
        // Walks backwards so the loop ends with focus holding the first field.
        for (int i = inputs.editTexts.size() - 1; i >= ZERO_INDEX; i--) {
            focus = inputs.editTexts.get(i);
            focus.setText("");
        }
        ignoreTextChanges = false;

        // Only the first field is re-enabled here, and the keyboard is shown after a 1000 ms delay
        // via postDelayed.
        focus.setEnabled(true);
        focus.requestFocus();
        final EditText finalFocus = focus;
        focus.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.showKeyboard(finalFocus);
            }
        }, 1000);
    }


    public List<EditText> getEditTextItems() {
        return inputs.editTexts;
    }

    public String getInputPasscodeValue() {
        String pinVal = "";
        List<EditText> editTextList = inputs.editTexts;
        for (int i = 0; i < editTextList.size(); i++) {
            // In the nine-field layout this joins only the seven middle digits; the edge letters
            // come from getNricFirstAndLast.
            pinVal = pinVal + editTextList.get(i).getText().toString();
        }
        return pinVal;
    }

    /*
     * method to return the first and last inputs of the nric layout
     * */
    public Pair<EditText, EditText> getNricFirstAndLast() {
        return inputs.nricEdges;
    }

    public void setAppcompatViewCount(int count) {
        this.count = count;
        nricLayout = false;
        // The view itself is passed as parent; findViewById searches its inflated children for the
        // container.
        inputs = new InputFields(PasscodeInputView.this, count, false, true);
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        nricLayout = false;
        inputs = new InputFields(PasscodeInputView.this, count, false, false);
        invalidate();
    }


    public class InputFields {

        public final List<EditText> editTexts = new ArrayList<EditText>();
        public Pair<EditText, EditText> nricEdges;

        /**
         * Outside the nine-field layout count must be at least 1, because the first list entry is
         * read at the end and an empty list throws IndexOutOfBoundsException.
         */
        public InputFields(View parent, int count, boolean isNric, boolean isAppcompat) {

            LinearLayout container =
                    (LinearLayout) parent.findViewById(R.id.passcode_input_layout_parent);
            container.removeAllViews();
            if (isNric) {
                EditText first = null, last = null;
                // Fields 0 and 8 are text inputs kept out of editTexts; fields 1 to 7 are numeric
                // and stored at positions 0 to 6, hence the watcher index i - 1.
                for (int i = 0; i < 9; i++) {
                    EditText inputField = (EditText) inflater.inflate(R.layout.passcode_input_item, container, false);
                    float margin = getResources().getDimension(R.dimen.passcode_input_text_nric_side_margin);
                    LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams) inputField.getLayoutParams();
                    lyParams.setMargins(Math.round(margin), 0, Math.round(margin), 0);
                    inputField.setId(View.generateViewId());
                    inputField.setEnabled(false);

                    if (i == 0 || i == 8) {
                        if (i == 0) {
                            first = inputField;
                        } else {
                            last = inputField;
                        }
                        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editTexts.add(inputField);
                        inputField.addTextChangedListener(new PasscodeTextWatcher(editTexts, i - 1));
                    }
                    // Rebuilt on each pass; after the loop it holds the fields created at 0 and 8.
                    nricEdges = new Pair<>(first, last);
                    container.addView(inputField);
                }
            } else if (isAppcompat) {
                for (int i = 0; i < count; i++) {
                    EditText inputField = (EditText) inflater.
                            inflate(R.layout.pin_app_compat_input_item, container, false);
                    float margin = getResources().getDimension(R.dimen.passcode_input_text_lbs_pincode_side_margin);
                    LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams) inputField.getLayoutParams();
                    lyParams.setMargins(Math.round(margin), 0, Math.round(margin), 0);
                    inputField.setEnabled(false);
                    inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editTexts.add(inputField);
                    inputField.addTextChangedListener(new PasscodeTextWatcher(editTexts, i));
                    inputField.setId(View.generateViewId());
                    container.addView(inputField);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    EditText inputField = (EditText) inflater.inflate(R.layout.passcode_input_item, container, false);
                    float margin = getResources().getDimension(R.dimen.passcode_input_text_lbs_pincode_side_margin);
                    LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams) inputField.getLayoutParams();
                    lyParams.setMargins(Math.round(margin), 0, Math.round(margin), 0);
                    inputField.setEnabled(false);
                    inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editTexts.add(inputField);
                    inputField.addTextChangedListener(new PasscodeTextWatcher(editTexts, i));
                    inputField.setId(View.generateViewId());
                    container.addView(inputField);
                }
            }

            // In the nine-field layout this is visual field 1, so the lettered edge fields stay
            // disabled here.
            EditText firstInputItem = editTexts.get(0);
            firstInputItem.setEnabled(true);
            firstInputItem.requestFocus();
        }
    }

    public class PasscodeTextWatcher extends TextWatcherAdapter {
        public int index;
        public List<EditText> editTexts;

        /**
         * The field at index must already be in the list, which holds because each field is added
         * before its watcher is created.
         */
        public PasscodeTextWatcher(List editTexts, int index) {
            this.index = index;
            this.editTexts = editTexts;
            EditText current = (EditText) editTexts.get(this.index);
            current.setOnKeyListener(new TelleLinSuccessHandler(this, current));
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Last digit: once it holds text and a listener is set, the field is disabled and the
            // full value reported; no focus move happens from here.
            if (editTexts.size() - 1 == this.index) {
                if (!TextUtils.isEmpty(editable.toString()) && passcodeListener != null) {
                    List<EditText> list = inputs.editTexts;
                    EditText last = list.get(list.size() - 1);
                    last.setEnabled(false);
                    passcodeListener.onPasscodeEntered(getInputPasscodeValue());
                }

            } else {
                // Checked before ignoreTextChanges, though clearing leaves the field empty so this
                // does not fire then.
                if (this.index == ZERO_INDEX &&
                        !TextUtils.isEmpty(editable.toString())) {
                    if (passcodeListener != null) {
                        passcodeListener.onFirstFieldFilled();
                    }
                }
                if (ignoreTextChanges) {
                    Logger2.tag("PasscodeInputView").log("afterTextChanged ignored");
                    return;
                }
                Logger2.tag("PasscodeInputView").log("afterTextChanged called");
                // Empty text means a deletion; e.g. clearing field 3 moves focus to 2, while
                // typing in it moves to 4.
                boolean isDeleting = TextUtils.isEmpty(editable.toString());
                moveFocus(PasscodeInputView.this, index, isDeleting ? index - 1 : index + 1);
            }
        }
    }

    //Interface to notify about PasscodeView updates
    public interface PasscodeInputListener {
        void onPasscodeEntered(String value);

        void onFirstFieldFilled();
    }

    public void setPasscodeInputListener(PasscodeInputListener listener) {
        this.passcodeListener = listener;
    }
}
