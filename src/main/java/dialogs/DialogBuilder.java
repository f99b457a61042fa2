package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog builder. Callers write straight into P, as into the builder's own alert
 * params (which are not visible outside the AppCompat package); create() hands what was written to
 * the builder before the dialog is built.
 */
public class DialogBuilder extends AlertDialog.Builder {
    public final AlertParams P = new AlertParams();

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog create() {
        if (P.mTitle != null) {
            setTitle(P.mTitle);
        }
        if (P.mMessage != null) {
            setMessage(P.mMessage);
        }
        if (P.mPositiveButtonText != null) {
            setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
        }
        if (P.mNegativeButtonText != null) {
            setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
        }
        if (P.mNeutralButtonText != null) {
            setNeutralButton(P.mNeutralButtonText, P.mNeutralButtonListener);
        }
        if (P.mItems != null) {
            setItems(P.mItems, P.mOnClickListener);
        } else if (P.mAdapter != null) {
            setAdapter(P.mAdapter, P.mOnClickListener);
        }
        return super.create();
    }

    /** The fields of the dialog that callers set directly. */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public CharSequence mNeutralButtonText;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public CharSequence[] mItems;
        public ListAdapter mAdapter;
        public DialogInterface.OnClickListener mOnClickListener;
    }
}
