/*
 * Renders one support or FAQ entry as a card with its header hidden, showing an optional icon, an
 * optional title resource and a spannable description, and runs a support action when the card or
 * its description is tapped. getView inflates or reuses the card and hands display to updateCard,
 * which also serves later changes of text, listener and colours. The click handler dispatches on
 * actionType: seven types open a page through the support fragment's navigator, WhatsApp goes
 * through the contacts store and the WhatsApp app, and callback shows a dialog. updateCard needs
 * the holder set by getView, and the colour fields hold either resource ids or raw colours.
 */
package com.alsabex.selfcare.ui.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.FragmentRefreshRunnable;
import app.animation.AppUtils;
import app.animation.DialogHelper;
import app.home2.AdapterItem;
import app.measurement.UriUtils;
import app.payloads.StringUtils;
import app.prefs.AppConfig;

import com.alsabex.selfcare.data.model.BaseDataModel;
import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.ui.fragment.QuaneTraFragment;

import contactsync.ContactSyncAction;

import map.FragmentNavigator;

/**
 * Organizes basic components for the individual customer support and FAQ items.
 *
 * <p> The view consists of 2 {@link TextView} next to an {@link ImageView} followed by an arrow image-View.
 * </p><p>
 * The {@link TextView} describes a brief title or a detail description about the item itself.
 * </p><p>
 * The clickListener provides an entry point for the item where the users select to
 * see another view with further details, or trigger another action.
 * </p>
 */
public class SupportItemView extends AdapterItem {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * A value of 0 leaves the title view's text untouched in getView.
     */
    public final int titleRes;
    /**
     * A value of 0 leaves the icon view's visibility and image as the layout or a recycled view
     * had them.
     */
    public final int iconRes;
    public final ActionType actionType;
    /**
     * Only the value "disable" hides the description view; null or any other value shows it.
     */
    public String enabledState;
    public SupportItemViewHolder holder;
    public SpannableString title;
    public SupportActionListener actionListener;
    /**
     * For each colour field, a value above 0 is a colour resource id. At 0 or less, titleColor
     * falls back to defaultTextColor, backgroundColor is used as a raw colour, and
     * descriptionColor leaves the text colour as it is.
     */
    public int titleColor;
    public int backgroundColor;
    public int descriptionColor;
    /**
     * Captured from the title view on each getView, before updateCard may change it.
     */
    public int defaultTextColor;

    public enum ActionType {
        ACTION_LIVE_CHAT,
        ACTION_WHATSAPP,
        ACTION_FAQ,
        ACTION_EMAIL,
        ACTION_TICKETS,
        ACTION_NETWORK,
        ACTION_VOICEMAIL,
        ACTION_REPORT_DATA,
        ACTION_CALLBACK
    }

    /**
     * Declares no methods; it only types the listener that the click handler later casts.
     */
    public interface SupportActionListener {
    }

    public SupportItemView(Context context, LayoutInflater inflater, int titleRes, String title,
                           int iconRes, SupportActionListener actionListener, ActionType actionType) {
        // Defaults to no enabledState, so the description stays visible, and to -1 for every
        // colour, which updateCard never treats as a resource id.
        this(context, inflater, titleRes, title, iconRes, actionListener, actionType, null, -1, -1, -1);
    }

    public SupportItemView(Context context, LayoutInflater inflater, int titleRes, String title,
                           int iconRes, SupportActionListener actionListener, ActionType actionType,
                           String enabledState, int titleColor, int backgroundColor, int descriptionColor) {
        // Wraps the plain String in a SpannableString so that every constructor ends in the same
        // one.
        this(context, inflater, titleRes, new SpannableString(title), iconRes, actionListener, actionType, enabledState,
                titleColor, backgroundColor, descriptionColor);
    }

    public SupportItemView(Context context, LayoutInflater inflater, int titleRes, SpannableString title,
                           int iconRes, SupportActionListener actionListener, ActionType actionType,
                           String enabledState, int titleColor, int backgroundColor, int descriptionColor) {
        this.context = context;
        this.inflater = inflater;
        this.titleRes = titleRes;
        this.title = title;
        this.iconRes = iconRes;
        this.actionListener = actionListener;
        this.actionType = actionType;
        this.enabledState = enabledState;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.descriptionColor = descriptionColor;
    }

    @Override
    public View getView(View convertView, LayoutInflater inflater, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.base_card_view, parent, false);
            // The holder is kept in the view's tag so a recycled card is rebound without new
            // findViewById calls.
            convertView.setTag(holder = new SupportItemViewHolder(convertView));
        } else {
            holder = (SupportItemViewHolder) convertView.getTag();
        }
        if (iconRes != 0) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(iconRes);
        }
        if (titleRes != 0) {
            holder.titleView.setText(context.getString(titleRes));
        }
        // Set unconditionally so an empty title clears text left on a recycled view; updateCard
        // sets only non-empty titles.
        holder.descriptionText.setText(title);
        holder.descriptionText.setOnClickListener(clickListener);
        // Both the description and the whole card start the same action.
        holder.rootView.setOnClickListener(clickListener);

        defaultTextColor = holder.titleView.getTextColors().getDefaultColor();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);

        // Reapplies the stored values through updateCard, so first display and later updates share
        // one path.
        updateCard(title, actionListener, titleColor, backgroundColor, descriptionColor);


        return convertView;
    }

    @Override
    public int getViewType() {
        return R.layout.base_card_view;
    }

    @Override
    public void bindData(BaseDataModel model) {

    }

    /**
     * Every case assumes the listener is a QuaneTraFragment.SupportActionHandler; another type
     * throws ClassCastException.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // actionListener and actionType are read at tap time, so a listener passed to
            // updateCard applies to cards that are already bound. A null listener makes taps do
            // nothing, and a null actionType would throw in the switch.
            SupportActionListener listener = actionListener;
            if (listener != null) {
                // The listener is the support screen's handler; its actions run against that fragment.
                QuaneTraFragment.SupportActionHandler handler = (QuaneTraFragment.SupportActionHandler) listener;
                QuaneTraFragment fragment = handler.fragment;
                switch (actionType) {
                    case ACTION_LIVE_CHAT: {
                        // Live chat is tracked both through the support helper and as a named
                        // event before its page opens.
                        fragment.getSupportHelper().trackLiveChatClick();
                        fragment.trackEvent("Help - Live Chat");
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(13001, false);
                        }
                        break;
                    }
                    case ACTION_WHATSAPP: {
                        fragment.trackEvent("Help - WhatsApp Chat");
                        // An empty number shows the toast below, and nothing happens if the app is
                        // missing. A number not yet in the contacts is added and a dialog is
                        // shown, which ends the tap. Otherwise the contact's WhatsApp data row is
                        // opened, or an smsto intent is sent to the WhatsApp app.
                        String number = fragment.prefs.getWhatsappNumber();
                        if (!TextUtils.isEmpty(number)) {
                            if (AppUtils.isPackageInstalled("com.whatsapp")) {
                                if (!fragment.getDependencies().getContactModule().getContactHelper().hasContact(number)) {
                                    String contactDetails = fragment.prefs.getWhatsAppContactDetails();
                                    String contactName = fragment.getString(R.string.support_contact_name);
                                    fragment.getDependencies().getContactModule().getContactHelper()
                                            .addContact(number, contactName, contactDetails);
                                    DialogHelper.buildDialogWithActions(fragment.getContext(), R.string.support_whatsapp_title,
                                            R.string.support_message_add_contact, new FragmentRefreshRunnable(fragment, number),
                                            null, R.string.ok, 0).show();
                                    // The tap ends after the contact is added; the dialog's
                                    // FragmentRefreshRunnable receives the number.
                                    break;
                                }
                                String whatsAppId = number.replace("+", "") + "@s.whatsapp.net";
                                // Selects only _id for rows whose data1 column equals that id; a
                                // null cursor or zero rows leaves dataId null.
                                Cursor cursor = fragment.getContext().getContentResolver()
                                        .query(ContactsContract.Data.CONTENT_URI, new String[]{"_id"}, "data1=?",
                                                new String[]{whatsAppId}, null);
                                String dataId = null;
                                if (cursor != null) {
                                    if (cursor.getCount() > 0) {
                                        // Only the first matching row is used.
                                        cursor.moveToFirst();
                                        dataId = cursor.getString(0);
                                    }
                                    cursor.close();
                                }
                                if (!TextUtils.isEmpty(dataId)) {
                                    String contactUri = StringUtils.concat("content://com.android.contacts/data/", dataId);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contactUri));
                                    // If no activity can handle the contact URI, the fragment is
                                    // told through onWhatsAppLaunchFailed rather than the
                                    // exception escaping.
                                    try {
                                        fragment.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        fragment.onWhatsAppLaunchFailed();
                                    }
                                    break;
                                }
                                // Reached when no data row matched: sends a SENDTO intent with an
                                // smsto: URI, limited to the WhatsApp package.
                                Uri uri = UriUtils.build("smsto:", number);
                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                intent.setPackage("com.whatsapp");
                                fragment.startActivity(intent);
                            }
                            // Ends every path with a non-empty number, so the toast is reached
                            // only when the number is empty.
                            break;
                        }
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.support_phone_number_not_available),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case ACTION_FAQ: {
                        // Like the other page cases, this opens nothing if the fragment has no
                        // navigator.
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(2011, false);
                        }
                        break;
                    }
                    case ACTION_EMAIL: {
                        fragment.getSupportHelper().trackEmailClick();
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(2017, false);
                        }
                        break;
                    }
                    case ACTION_TICKETS: {
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(2012, false);
                        }
                        break;
                    }
                    case ACTION_NETWORK: {
                        // Logs a click against the fragment before opening the page.
                        QuaneTraFragment.logClick(fragment, "ec7e668d-7c08-454d-b144-7e53be2840c1");
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(5005, false);
                        }
                        break;
                    }
                    case ACTION_VOICEMAIL: {
                        fragment.getSupportHelper().trackVoicemailClick();
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(2018, false);
                        }
                        break;
                    }
                    case ACTION_REPORT_DATA: {
                        QuaneTraFragment.logClick(fragment, "97a7f0b4-9bb1-4416-8673-c03cf2e80e41");
                        FragmentNavigator navigator = fragment.listener;
                        if (navigator != null) {
                            navigator.createPageFragment(2023, false);
                        }
                        break;
                    }
                    case ACTION_CALLBACK:
                        // The dialog is skipped while prefs report a recent callback; the
                        // ContactSyncAction is given the handler, not the fragment.
                        if (!fragment.prefs.isCallbackRecent()) {
                            AppUtils.showCallbackDialog(fragment.getActivity(), AppConfig.getInstance().getCallbackNumber(),
                                    new ContactSyncAction(handler, 3));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public class SupportItemViewHolder {
        public final View rootView;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView descriptionText;
        public final View nextArrow;
        public final View descriptionView;

        public SupportItemViewHolder(View rootView) {
            this.rootView = rootView;
            // The base card's header is hidden so that only the description layout shows.
            View header = rootView.findViewById(R.id.card_header_container);
            header.setVisibility(View.GONE);

            FrameLayout container = (FrameLayout) rootView.findViewById(R.id.card_data_container);
            // Inflating with attachToRoot true returns the container, so the description view is
            // then found by id inside it; this uses the item's own inflater field.
            descriptionView = inflater.inflate(R.layout.support_description_view, container, true)
                    .findViewById(R.id.support_description_view);

            iconView = (ImageView) descriptionView.findViewById(R.id.support_description_view_icon);
            titleView = (TextView) descriptionView.findViewById(R.id.support_description_view_title);
            descriptionText = (TextView) descriptionView.findViewById(R.id.support_description_view_description);
            nextArrow = descriptionView.findViewById(R.id.support_description_view_next);
        }
    }

    /**
     * Requires the holder from getView, and stores every value so the next getView reapplies them.
     * For example, a backgroundColor of -1 is not above 0, so -1 is set directly as the colour,
     * which is 0xFFFFFFFF, opaque white; a positive value is resolved as a colour resource
     * instead.
     */
    public void updateCard(SpannableString title, SupportActionListener actionListener, int titleColor, int backgroundColor, int descriptionColor) {
        this.title = title;
        this.actionListener = actionListener;
        this.titleColor = titleColor;
        this.backgroundColor = backgroundColor;
        this.descriptionColor = descriptionColor;

        // An empty or null title keeps whatever text the view already has.
        if (!TextUtils.isEmpty(title)) {
            holder.descriptionText.setText(this.title);
        }

        int defaultColor = defaultTextColor;
        
        if (this.titleColor > 0) {
            defaultColor = context.getResources().getColor(this.titleColor);
        }
        holder.titleView.setTextColor(defaultColor);

        int color = this.backgroundColor;
        if (this.backgroundColor > 0) {
            color = context.getResources().getColor(this.backgroundColor);
        }
        this.holder.descriptionView.setBackgroundColor(color);

        if (this.descriptionColor > 0) {
            this.holder.descriptionText.setTextColor(context.getResources().getColor(this.descriptionColor));
        }

        holder.descriptionView.setVisibility((TextUtils.equals(enabledState, "disable")) ? View.GONE : View.VISIBLE);
    }
}
