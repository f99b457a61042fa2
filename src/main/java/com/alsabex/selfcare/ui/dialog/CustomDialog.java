/*
 * Shows a generic dialog whose texts, colors and buttons come from a DialogConfig held in the
 * static DialogConfig.current. Callers either fill a Builder and call show, which copies its
 * fields into a new DialogConfig, or fill a DialogConfig directly, and in both cases launch stores
 * the config in current and starts this activity. The activity reads current when it is
 * constructed, and the overridden getters return config values or resource defaults. onCreate
 * wires the primary button and, when a secondary action or handler exists, shows a second button
 * and splits the row between the two. Because there is one static slot, a new instance picks up
 * the config of the most recent launch.
 */
package com.alsabex.selfcare.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import app.animation.ViewUtils;

import ui.dialog.DialogContent;
import ui.dialog.InfoDialogActivity;

/**
 * Generic dialog with configurable texts, colors and buttons
 */
public class CustomDialog extends InfoDialogActivity {
    /**
     * Falls back to an empty config when nothing was launched, so the getters below that read
     * config fields without a null check still work.
     */
    public DialogConfig config = DialogConfig.current != null ? DialogConfig.current : new DialogConfig();
    public ButtonViews views3;

    @Override
    public int getLayoutRes() {
        return R.layout.custom_dialog_layout;
    }

    @Override
    public int getBackgroundColorRes() {
        // The config's iconRes serves as the background color resource here, and Builder.show
        // fills it from backgroundColor. Zero or less selects white.
        return this.config.iconRes > 0 ? this.config.iconRes : R.color.white;
    }

    @Override
    public int getCloseIconRes() {
        // A positive iconRes2 replaces the dark close drawable, and zero keeps it.
        return this.config.iconRes2 > 0 ? this.config.iconRes2 : R.drawable.ic_close_dark;
    }

    @Override
    public String getLinkText() {
        return this.config != null ? "" : "";
    }

    @Override
    public String getLinkUrl() {
        return this.config != null ? null : "";
    }

    @Override
    public String getDialogTitle() {
        return this.config != null ? this.config.title : "";
    }

    @Override
    public String getDescriptionText() {
        return this.config != null ? this.config.description : "";
    }

    @Override
    public boolean shouldShowDisclaimer() {
        return this.config != null && this.config.showDisclaimer;
    }

    @Override
    public boolean isCancelable() {
        // Builder.show sets cancelable to cancelable AND dismissible, so either flag being false
        // makes the dialog non-cancelable. A DialogConfig built without Builder starts with false.
        return this.config != null ? this.config.cancelable : true;
    }

    @Override
    public Spannable getDescriptionSpannable() {
        // Builder.show sets this only when its message is non-null, and otherwise it keeps the
        // DialogContent default.
        return this.config != null ? this.config.descriptionSpannable : new SpannableString("");
    }

    @Override
    public int getTextColorRes() {
        // A positive textColor overrides the default, and zero, the int default, selects
        // circlesText_01.
        return this.config.textColor > 0 ? this.config.textColor : R.color.circlesText_01;
    }

    @Override
    public boolean shouldShowCloseButton() {
        return this.config == null || this.config.showCloseButton;
    }

    @Override
    public int getToolbarColorRes() {
        // Zero keeps the default toolbar color.
        return this.config.toolbarColor > 0 ? this.config.toolbarColor : super.getToolbarColorRes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.views3 = new ButtonViews(findViewById(android.R.id.content));

        // Only the description view from the parent's views is centered.
        if (this.config.centered) {
            this.views.descriptionView.setGravity(Gravity.CENTER);
        }

        // An empty primaryText keeps the label that the layout provides.
        if (!TextUtils.isEmpty(config.primaryText)) {
            this.views3.primaryButton.setText(config.primaryText);
        }
        // The listener is attached whatever the label is.
        views3.primaryButton.setOnClickListener(new DialogPositiveListener(this));

        // Either a Runnable or a click handler is enough to show the secondary button.
        // Builder.show fills only secondaryHandler, from negativeListener.
        if (config.secondaryAction2 != null || config.secondaryHandler != null) {
            this.views3.secondaryButton.setVisibility(View.VISIBLE);
            this.views3.secondaryButton.setText(this.config.secondaryText);
            this.views3.secondaryButton.setOnClickListener(new DialogNegativeListener(this));

            // Both containers get the same 31dp height and weight 1, so the TableRow divides its
            // width equally between them.
            final int height = ViewUtils.dpToPx(getApplicationContext(), 31.0F);
            final TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1.0F);
            final int marginStart = ViewUtils.dpToPx(getApplicationContext(), 20.0F);
            final int marginEnd = ViewUtils.dpToPx(getApplicationContext(), 16.0F);
            // The main container gets half of 16dp (8dp) on its left and 20dp on its right, and
            // the secondary container below gets the same two margins swapped.
            params.setMargins(marginEnd / 2, 0, marginStart, 0);
            views3.mainContainer.setLayoutParams(params);

            final RelativeLayout.LayoutParams params1 =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The primary button fills its container, so it takes on the container's new size.
            views3.primaryButton.setLayoutParams(params1);

            final TableRow.LayoutParams params2 = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1.0F);
            // Padding is cleared so the secondary button can use the full 31dp row height set just
            // below.
            this.views3.secondaryContainer.setPadding(0, 0, 0, 0);
            params2.setMargins(marginStart, 0, marginEnd / 2, 0);
            this.views3.secondaryContainer.setLayoutParams(params2);

        }
    }

    public class ButtonViews {
        public final TextView primaryButton;
        public final TextView secondaryButton;
        public final RelativeLayout secondaryContainer;
        public final RelativeLayout mainContainer;

        public ButtonViews(View parent) {
            this.primaryButton = (TextView) parent.findViewById(R.id.dialog_button);
            this.secondaryButton = (TextView) parent.findViewById(R.id.dialog_button_secondary);
            final ProgressBar progressBarPrimary = (ProgressBar) parent.findViewById(R.id.progress_button_primary);
            final ProgressBar progressBarSecondary = (ProgressBar) parent.findViewById(R.id.progress_button_secondary);
            this.mainContainer = (RelativeLayout) parent.findViewById(R.id.container_button_main);
            this.secondaryContainer = (RelativeLayout) parent.findViewById(R.id.container_button_secondary);
        }
    }

    /**
     * Holds the config for one dialog: besides the shared DialogContent texts, it has button
     * labels and handlers, color and icon resources, and flags. showCloseButton starts true, the
     * other flags start false, and the resources start at zero, meaning defaults.
     */
    public static class DialogConfig extends DialogContent {

        public static DialogConfig current;

        public ButtonClickHandler primaryHandler;
        public String secondaryText;
        public ButtonClickHandler secondaryHandler;
        public boolean cancelable;
        public String primaryText;
        public int iconRes2;
        public int textColor;
        public boolean centered;
        public Runnable secondaryAction2;
        public int toolbarColor;
        public boolean showCloseButton = true;

        /** The dialog's body text: the description under the name Kotlin callers set. */
        public String getMessage() {
            return description;
        }

        public void setMessage(String message) {
            this.description = message;
        }

        /**
         * Publishes this config in the static slot before starting the activity, because the new
         * instance reads current when it is created. FLAG_ACTIVITY_NEW_TASK lets a non-activity
         * context, such as the application, start it.
         */
        public void launch(Context context) {
            current = this;

            final Intent intent = new Intent(context, CustomDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public interface ButtonClickHandler {
            boolean onClick(CustomDialog activity, View v);
        }
    }

    /**
     * Builder used by callers: its fields map onto a DialogConfig, which show() launches.
     */
    public static class Builder {
        public String title;
        public CharSequence message;
        public boolean centered;
        public boolean cancelable = true;
        public boolean dismissible = true;
        public boolean showCloseButton = true;
        public String positiveText;
        public String primary;
        public String primaryText;
        public String actionText;
        public String negativeText;
        public DialogConfig.ButtonClickHandler positiveListener;
        public DialogConfig.ButtonClickHandler actionListener;
        public DialogConfig.ButtonClickHandler onPrimary;
        public DialogConfig.ButtonClickHandler negativeListener;
        public int backgroundColor;
        public int toolbarColor;
        public int textColor;

        public void show(Context context) {
            final DialogConfig config = new DialogConfig();
            config.title = title;
            // A null message leaves both description fields untouched. Otherwise the plain text
            // goes to description, and a spannable copy keeps any styling for
            // getDescriptionSpannable.
            if (message != null) {
                config.description = message.toString();
                config.descriptionSpannable = SpannableString.valueOf(message);
            }
            config.centered = centered;
            config.cancelable = cancelable && dismissible;
            config.showCloseButton = showCloseButton;
            // The label is the first non-null of positiveText, primaryText, primary and
            // actionText. For example, with positiveText null and primaryText "OK", the label is
            // "OK" even if actionText is set. If all four are null, the layout's label stays.
            config.primaryText = positiveText != null ? positiveText : primaryText != null ? primaryText
                    : primary != null ? primary : actionText;
            // The handler follows the same precedence: positiveListener, then actionListener, then
            // onPrimary.
            config.primaryHandler = positiveListener != null ? positiveListener
                    : actionListener != null ? actionListener : onPrimary;
            config.secondaryText = negativeText;
            config.secondaryHandler = negativeListener;
            // backgroundColor is stored in iconRes, which getBackgroundColorRes returns as the
            // background color resource.
            config.iconRes = backgroundColor;
            config.toolbarColor = toolbarColor;
            config.textColor = textColor;
            config.launch(context);
        }

        /**
         * Lets callers name the handler type through Builder, and any implementation of it is also
         * a DialogConfig.ButtonClickHandler.
         */
        public interface ButtonClickHandler extends DialogConfig.ButtonClickHandler {
        }
    }
}
