/*
 * Builds and drives the port-in request form, shown as a single adapter row. getView inflates the
 * layout once, wraps it in FormViews (which also builds the documents section) and calls
 * setupForm. Only when the port-in status is "NOT_FOUND" does setupForm fill the list with five
 * summary rows: number, number type, donor network, start date and ownership question. It routes
 * row taps either to the keyboard or to a pick dialog. The selected indices, the picked documents
 * and flags on the shared PortInState make up the form's state. The radio listeners write that
 * state, and the ownership answer also toggles the documents section and notifies the host
 * callback.
 */
package app.ui.portin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.animation.ViewAnimations;

import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.animation.ViewUtils;
import app.home2.AdapterItem;
import app.home2.ItemAdapter;
import kotlin.Lazy;
import app.measurement.StringBuilders;
import app.prefs.AppConfig;
import app.prefs.SecurePreferences;
import app.viewmodel2.DashboardMapper;

import com.alsabex.api.model.account.DocsUriModel;
import com.alsabex.api.model.account.PortInState;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.BaseCaptureDocsFragment;
import com.alsabex.selfcare.ui.fragment.PortInFragment;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.HashMap;

/**
 * Use one instance per form: it keeps its row views and child items across rebinds, so a new
 * summary adapter reuses them along with their entered values.
 */
@Instrumented
public class PortInFormItem extends AdapterItem {
    /**
     * Host hooks: onResult runs after every ownership answer, and the same callback is handed to
     * both signature fields.
     */
    public PortInCallback callback;
    public Context context;
    /**
     * Injected lazily through Koin, so the instance is only looked up on first access.
     */
    public Lazy<SecurePreferences> configService = org.koin.java.KoinJavaComponent.inject(SecurePreferences.class);
    /**
     * Picked files keyed by "id_front" and "id_back". A successful pick adds or replaces the entry
     * for its key, and a capture error removes it.
     */
    public HashMap<String, DocsUriModel> docsByKey;
    public FormViews formViews;
    /**
     * These child rows start null and are created by the first PortInSummaryAdapter; later
     * adapters reuse them instead of building new ones.
     */
    public PortInNumberItem numberItem;
    public RadioSelectItem numberTypeItem;
    public RadioSelectItem confirmItem;
    public PortInSelectItem donorNetworkItem;
    public PortInSelectItem startDateItem;
    /**
     * Indices into donorNetworkList and startDates; -1 means nothing has been picked yet, and the
     * row shows its hint text.
     */
    public int selectedNetworkIndex = -1;
    public int selectedDateIndex = -1;
    /**
     * Shared with the host; isPostPaid and isDocsSelected are written here as the user answers.
     */
    public PortInState portInState;
    /**
     * Fired by the number-type radios with true for post-paid (the first button) and false for
     * prepaid; every prepaid choice also pops a warning dialog.
     */
    public RadioSelectItem.RadioChoiceListener numberTypeListener = new RadioSelectItem.RadioChoiceListener() {
        @Override
        public void onChoiceChanged(boolean isPostPaid) {
            PortInFormItem.this.portInState.isPostPaid = isPostPaid;
            if (!isPostPaid) {
                Context ctx = PortInFormItem.this.context;
                DialogHelper.buildDialog(ctx, ctx.getString(R.string.portin_number_type_prepaid_warning_title), ctx.getString(R.string.portin_number_type_prepaid_warning_message)).show();
            }
            PortInFormItem.this.formViews.rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 50L);
        }
    };
    /**
     * Fired by the ownership question: "Yes" (the first button) keeps the standard form, and "No"
     * switches to the documents variant.
     */
    public RadioSelectItem.RadioChoiceListener confirmListener = new RadioSelectItem.RadioChoiceListener() {
        @Override
        public void onChoiceChanged(final boolean isYes) {
            // Example: answering No gives isYes=false, so the button shows the
            // transfer-of-ownership label, showDocs is true and the documents section fades in
            // from alpha 0.
            int textRes = R.string.porting_number_learn_more_button;
            if (!isYes) {
                textRes = R.string.porting_number_learn_about_transfer_of_ownership_button;
            }
            final boolean showDocs = !isYes;
            PortInFormItem.this.formViews.learnMoreButton.setText(textRes);
            // The button's click is rebound on each answer: after No it opens the section, and
            // after Yes it closes it.
            PortInFormItem.this.formViews.learnMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PortInFormItem.this.setDocumentsVisible(showDocs);
                }
            });
            PortInFormItem.this.portInState.isDocsSelected = showDocs;
            // The form changed to its standard or its documents variant: the host shows its submit item again.
            PortInFormItem.this.callback.onResult(showDocs);
            if (!isYes) {
                // isYes is always false inside this branch, so alpha is reset to 0 before the 600
                // ms fade to 1; without the reset, a second No would start at full alpha and show
                // no fade.
                PortInFormItem.this.formViews.documentsSection.sectionView.setAlpha(isYes ? 1.0f : 0.0f);
                ViewAnimations.fadeTo(PortInFormItem.this.formViews.documentsSection.sectionView, 600L, 1.0f);
            }
            PortInFormItem.this.formViews.documentsSection.sectionView.setVisibility(isYes ? View.GONE : View.VISIBLE);
            // Runs 50 ms after the visibility change. ofInt with a single value animates from the
            // current scrollY to an absolute target of +120 dp, for example 360 px at 3x density,
            // or -120 dp, which ScrollView.scrollTo clamps to the top.
            PortInFormItem.this.formViews.rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean docsShown = !isYes;
                    int offset = ViewUtils.dpToPx(PortInFormItem.this.context, 120.0f);
                    int scrollY = !docsShown ? -offset : offset;
                    ObjectAnimator ofInt = ObjectAnimator.ofInt(PortInFormItem.this.formViews.scrollContainer, "scrollY", new int[]{scrollY});
                    ofInt.setDuration(600L);
                    ofInt.start();
                }
            }, 50L);
        }
    };
    /**
     * Only isChildAccount is read from it; it switches the confirmation question and the documents
     * labels to child-account wording.
     */
    public AppConfig userSession;

    /**
     * One document-picker row for the front or back of the ID. A tap asks the capture fragment to
     * choose a file, and the fragment reports back through onFileSelected or onError, which update
     * the check mark, the colours and docsByKey.
     */
    public class DocumentUploadItem implements BaseCaptureDocsFragment.CaptureCallback {
        public final View itemView;
        public final String title;
        public final String key;
        public final CheckBox checkBox;
        public final TextView titleView;
        public final TextView actionView;

        /**
         * The row starts in the not-uploaded look, with a blue title and the action text hidden.
         */
        public DocumentUploadItem(View view, String key, String title, boolean unused) {
            this.itemView = view;
            this.title = title;
            this.key = key;
            this.checkBox = (CheckBox) view.findViewById(R.id.status_checkbox);
            this.titleView = (TextView) view.findViewById(com.alsabex.selfcare.id.R.id.title);
            this.actionView = (TextView) view.findViewById(R.id.action);
            this.titleView.setText(title);
            this.titleView.setTextColor(PortInFormItem.this.context.getResources().getColor(R.color.blue));
            this.actionView.setVisibility(View.GONE);
            view.setOnClickListener(new DocumentClickListener(this));
        }

        /**
         * Returns the row to its not-uploaded look and drops the stored file for this key, so a
         * failed re-pick also clears an earlier success; the message is shown as a short toast.
         */
        @Override
        public void onError(Exception exc) {
            Toast.makeText(PortInFormItem.this.context, exc.getMessage(), Toast.LENGTH_SHORT).show();
            DashboardMapper.setTextColorRes(PortInFormItem.this.context, R.color.blue, this.titleView);
            this.titleView.setVisibility(View.VISIBLE);
            this.actionView.setVisibility(View.GONE);
            this.checkBox.setChecked(false);
            DashboardMapper.setTextColorRes(PortInFormItem.this.context, R.color.circlesText_02, this.actionView);
            PortInFormItem.this.docsByKey.remove(this.key);
        }

        /**
         * Marks the row as uploaded and stores a DocsUriModel under this key, replacing any
         * earlier pick; of the action text's padding, only the left edge is changed, to 6 dp.
         */
        @Override
        public void onFileSelected(Uri uri, String str, BaseCaptureDocsFragment.FileInfo fileInfo) {
            DashboardMapper.setTextColorRes(PortInFormItem.this.context, R.color.circlesText_02, this.titleView);
            int dpToPx = ViewUtils.dpToPx(PortInFormItem.this.context, 6.0f);
            this.titleView.setVisibility(View.VISIBLE);
            TextView textView = this.actionView;
            textView.setPadding(dpToPx, textView.getPaddingTop(), this.actionView.getPaddingRight(), this.actionView.getPaddingBottom());
            this.actionView.setVisibility(View.VISIBLE);
            this.checkBox.setChecked(true);
            DashboardMapper.setTextColorRes(PortInFormItem.this.context, R.color.blue, this.actionView);
            PortInFormItem.this.docsByKey.put(this.key, new DocsUriModel(this.key, fileInfo.name, uri));
        }
    }

    /**
     * Views of the documents variant. Building it also wires both ID upload rows and both
     * signature fields, so context, callback and userSession must already be set; the upload rows
     * are not kept in fields and stay reachable through their views' click listeners.
     */
    public class DocumentsSection {
        public final EditText fullNameOwnerField;
        public final SignatureField mySign;
        public final EditText nricOwnerField;
        public final EditText nricUserField;
        public final View sectionView;
        public final SignatureField ownerSign;

        public DocumentsSection(View view) {
            this.sectionView = view;
            this.fullNameOwnerField = (EditText) view.findViewById(R.id.port_in_document_layout_full_name_registered_owner_field);
            this.nricOwnerField = (EditText) view.findViewById(R.id.port_in_document_layout_nric_registered_owner_field);
            this.nricUserField = (EditText) view.findViewById(R.id.port_in_document_layout_nric_user_field);
            TextView textView = (TextView) view.findViewById(R.id.port_in_document_layout_header);
            TextView textView2 = (TextView) view.findViewById(R.id.port_in_nric_id_field_header);
            TextView textView3 = (TextView) view.findViewById(R.id.textViewCurrentOwnerSignature);
            TextView textView4 = (TextView) view.findViewById(R.id.port_in_registered_user_detail_header);
            TextView textView5 = (TextView) view.findViewById(R.id.port_in_full_name_registered_user_name_header);
            TextView textView6 = (TextView) view.findViewById(R.id.port_in_nric_id_registered_owner_header);
            new DocumentUploadItem(view.findViewById(R.id.doc_view_front), "id_front", PortInFormItem.this.context.getString(R.string.port_docs_front_title), true);
            new DocumentUploadItem(view.findViewById(R.id.doc_view_back), "id_back", PortInFormItem.this.context.getString(R.string.port_docs_back_title), true);
            // Both signature fields receive the host callback, whose openSignature takes a header
            // text and a request code.
            this.mySign = new SignatureField(PortInFormItem.this.context, view.findViewById(R.id.signature_view_registered_owner), PortInFormItem.this.context.getString(R.string.portin_docs_signature_registered), 8801, PortInFormItem.this.callback);
            this.ownerSign = new SignatureField(PortInFormItem.this.context, view.findViewById(R.id.signature_view_current_owner), PortInFormItem.this.context.getString(R.string.portin_docs_signature_current), 8802, PortInFormItem.this.callback);
            // For a child account, six labels are swapped for child wording; other accounts keep
            // the layout's own texts.
            if (PortInFormItem.this.userSession.isChildAccount()) {
                textView.setText(PortInFormItem.this.context.getString(R.string.portin_docs_user_header_label_child));
                textView2.setText(PortInFormItem.this.context.getString(R.string.portin_docs_nric_user_label_child));
                textView3.setText(PortInFormItem.this.context.getString(R.string.portin_docs_signature_current_child));
                textView4.setText(PortInFormItem.this.context.getString(R.string.portin_docs_owner_header_label_child));
                textView5.setText(PortInFormItem.this.context.getString(R.string.portin_docs_full_name_registered_owner_label_child));
                textView6.setText(PortInFormItem.this.context.getString(R.string.portin_docs_nric_registered_owner_label_child));
            }
        }
    }

    /**
     * Looks up the form's views once; the documents section starts GONE until the ownership answer
     * or the learn-more button shows it.
     */
    public class FormViews {
        public final DocumentsSection documentsSection;
        public final ListView fieldsList;
        public final TextView learnMoreButton;
        public final View rootView;
        public final ScrollView scrollContainer;

        public FormViews(View view) {
            this.rootView = view;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.form_container);
            this.scrollContainer = (ScrollView) view.findViewById(R.id.input_container);
            this.fieldsList = (ListView) view.findViewById(R.id.form_fields);
            this.learnMoreButton = (TextView) view.findViewById(R.id.learn_more_button);
            this.documentsSection = new DocumentsSection(view.findViewById(R.id.docs_view_container));
            this.documentsSection.sectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Each construction rebuilds the row list from the outer item's kept rows. It creates any that
     * are missing and refreshes the donor and date texts from the selected indices.
     */
    public class PortInSummaryAdapter extends ItemAdapter {
        public PortInState portInState;

        public PortInSummaryAdapter(Context context, PortInState portInState) {
            super(context);
            this.portInState = portInState;
            Resources resources = context.getResources();
            if (PortInFormItem.this.numberItem == null) {
                // The country code is shown with a "+" prefix, so a countryCode of "X" displays as
                // "+X".
                PortInFormItem.this.numberItem = new PortInNumberItem(context, StringBuilders.withPrefix("+").append(portInState.countryCode).toString());
            }
            if (PortInFormItem.this.numberTypeItem == null) {
                PortInFormItem.this.numberTypeItem = new RadioSelectItem(context, PortInFormItem.this.context.getString(R.string.portin_number_type), PortInFormItem.this.context.getString(R.string.portin_post_paid), PortInFormItem.this.context.getString(R.string.portin_pre_paid), PortInFormItem.this.numberTypeListener);
            }
            // An existing donor row is updated in place, both its value and its visible text,
            // which requires its holder to have been bound by an earlier getView.
            PortInSelectItem donorItem = PortInFormItem.this.donorNetworkItem;
            if (donorItem == null) {
                PortInFormItem.this.donorNetworkItem = new PortInSelectItem(context, resources.getString(R.string.porting_number_donor_telco_text), PortInState.getSelection(portInState.donorNetworkList, PortInFormItem.this.selectedNetworkIndex, PortInFormItem.this.context.getResources().getString(R.string.porting_number_choose_network_hint)));
            } else {
                String text = donorItem.value = PortInState.getSelection(portInState.donorNetworkList, PortInFormItem.this.selectedNetworkIndex, PortInFormItem.this.context.getResources().getString(R.string.porting_number_choose_network_hint));
                donorItem.holder.valueView.setText(text);
            }
            PortInSelectItem dateItem = PortInFormItem.this.startDateItem;
            if (dateItem == null) {
                PortInFormItem.this.startDateItem = new PortInSelectItem(context, resources.getString(R.string.porting_number_date_text), formatStartDate(PortInFormItem.this.selectedDateIndex));
            } else {
                String text = dateItem.value = formatStartDate(PortInFormItem.this.selectedDateIndex);
                dateItem.holder.valueView.setText(text);
            }
            // The ownership question is created once, with child wording for a child account; the
            // Yes and No labels are the same either way.
            if (PortInFormItem.this.confirmItem == null) {
                if (PortInFormItem.this.userSession.isChildAccount()) {
                    PortInFormItem.this.confirmItem = new RadioSelectItem(context, PortInFormItem.this.context.getString(R.string.porting_number_confirmation_text_child), PortInFormItem.this.context.getString(R.string.yes), PortInFormItem.this.context.getString(R.string.no), PortInFormItem.this.confirmListener);
                } else {
                    PortInFormItem.this.confirmItem = new RadioSelectItem(context, PortInFormItem.this.context.getString(R.string.portin_docs_type), PortInFormItem.this.context.getString(R.string.yes), PortInFormItem.this.context.getString(R.string.no), PortInFormItem.this.confirmListener);
                }
            }
            // This order fixes the positions that setupForm's click handler relies on: 0 number, 1
            // number type, 2 donor network, 3 start date, 4 ownership.
            addItem(PortInFormItem.this.numberItem);
            addItem(PortInFormItem.this.numberTypeItem);
            addItem(PortInFormItem.this.donorNetworkItem);
            addItem(PortInFormItem.this.startDateItem);
            addItem(PortInFormItem.this.confirmItem);
        }

        /**
         * Returns the hint when the index is negative or there are no dates; otherwise it formats
         * startDates.get(index), so a non-negative index must be below the list size.
         */
        public final String formatStartDate(int index) {
            if (this.portInState.startDates.size() <= 0 || index < 0) {
                return PortInFormItem.this.context.getResources().getString(R.string.porting_number_choose_start_date_hint);
            }
            return AppUtils.formatDayMonthYear(this.portInState.startDates.get(index));
        }
    }

    /** Shows or hides the documents section (asked for when the user is not the number's owner). */
    public final void setDocumentsVisible(boolean visible) {
        // Unlike confirmListener, this neither animates the section nor calls the host callback.
        this.portInState.isDocsSelected = visible;
        this.formViews.documentsSection.sectionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the user pick the donor network (field 2) or the start date (field 3) from a list; the
     * pick is kept as the selected index and the summary rows are refreshed to show it.
     */
    public final void chooseField(final int field) {
        // Any field other than 2 is treated as the start date; an empty list gives a dialog with
        // no items.
        final boolean network = field == 2;
        int count = network ? this.portInState.donorNetworkList.size() : this.portInState.startDates.size();
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = network ? this.portInState.donorNetworkList.get(i).name : AppUtils.formatDayMonthYear(this.portInState.startDates.get(i));
        }
        new android.app.AlertDialog.Builder(this.context)
                .setTitle(network ? R.string.porting_number_donor_telco_text : R.string.porting_number_date_text)
                .setItems(labels, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (network) {
                            // which is a position in the same list the labels came from, so it
                            // indexes donorNetworkList or startDates directly.
                            PortInFormItem.this.selectedNetworkIndex = which;
                        } else {
                            PortInFormItem.this.selectedDateIndex = which;
                        }
                        // A new summary adapter refreshes the network and date texts of the rows.
                        PortInFormItem.this.setupForm();
                    }
                })
                .show();
    }

    /**
     * Implemented by the host: onResult gets true when the documents variant is shown and false
     * for the standard form.
     */
    public interface PortInCallback {
        void onResult(boolean showAlternateForm);

        void openSignature(String signatureHeader, int requestCode);
    }

    /**
     * True only for a non-empty string of exactly nine characters; any character counts, not just
     * digits.
     */
    public final boolean isNineDigits(String str) {
        return !TextUtils.isEmpty(str) && str.length() == 9;
    }

    /**
     * Does nothing unless the status is "NOT_FOUND", and the equals call needs a non-null status.
     * It runs from getView on the first inflate and again after each dialog pick.
     */
    public final void setupForm() {
        if (this.portInState.status.equals("NOT_FOUND")) {
            this.formViews.fieldsList.setVisibility(View.VISIBLE);
            this.formViews.fieldsList.setAdapter(new PortInSummaryAdapter(this.context, this.portInState));
            ViewUtils.fitListViewHeight(this.formViews.fieldsList);
            this.formViews.fieldsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Every tap first focuses the number input and hides the keyboard. Position 0
                    // then reopens the keyboard, positions 2 and 3 open the pick dialog, and
                    // positions 1 and 4 (the radio rows) do nothing more.
                    EditText editText = PortInFormItem.this.numberItem.holder.numberInput;
                    if (editText != null) {
                        editText.requestFocus();
                        ViewUtils.hideKeyboard(editText);
                    }
                    if (position == 0) {
                        TextView textView = PortInFormItem.this.numberItem.holder.numberInput;
                        if (textView != null) {
                            textView.requestFocus();
                            ViewUtils.showKeyboard(textView);
                        }
                    } else if (position == 2) {
                        PortInFormItem.this.chooseField(2);
                    } else if (position == 3) {
                        PortInFormItem.this.chooseField(3);
                    }
                }
            });
            // Until an ownership answer rebinds it, the learn-more button only hides the documents
            // section.
            this.formViews.learnMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PortInFormItem.this.setDocumentsVisible(false);
                }
            });
            // This relies on the number row's getView having already run, because its holder is
            // only assigned there.
            TextView textView = this.numberItem.holder.numberInput;
            if (textView != null) {
                textView.requestFocus();
                ViewUtils.showKeyboard(textView);
            }
            EditText editText = this.numberItem.holder.numberInput;
            // Caps the input at 8 characters; a longer paste is cut to its first 8.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
    }

    /**
     * The layout resource id is returned as this row's view type.
     */
    @Override
    public int getViewType() {
        return R.layout.port_in_form;
    }

    @Override
    public void bindData(BaseDataModel baseDataModel) {
    }

    /**
     * Form views are looked up and the form is set up only on the first inflate, while formViews
     * is still null; a passed-in view is returned unchanged.
     */
    @Override
    public View getView(View view, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.port_in_form, viewGroup, false);
            if (this.formViews == null) {
                this.formViews = new FormViews(view);
                setupForm();
            }
        }
        return view;
    }

    /**
     * Context, state, callback and userSession are all set here before any view work, since
     * FormViews and the summary adapter read them; AppConfig is built on the application context.
     */
    public PortInFormItem(Context context, PortInState portInState, PortInCallback portInCallback) {
        this.context = context;
        this.portInState = portInState;
        this.callback = portInCallback;
        this.selectedDateIndex = -1;
        this.selectedNetworkIndex = -1;
        this.docsByKey = new HashMap<>();
        this.userSession = new AppConfig(AmApplication.getAppContext());
    }
}
