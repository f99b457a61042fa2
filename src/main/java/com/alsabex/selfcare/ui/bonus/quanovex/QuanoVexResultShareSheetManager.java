package com.alsabex.selfcare.ui.bonus.quanovex;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.alsabex.selfcare.discover.polls.model.Poll;
import com.alsabex.selfcare.id.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.listeners2.BottomSheetSetup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bottom sheet that shares a poll result: show() binds the sheet view and the result to share,
 * the rows (one per ShareSocialItem) are built once per sheet view by BottomSheetSetup, and a tap on
 * a row shares the result image and text to that app (PollClickListener).
 */
public class QuanoVexResultShareSheetManager {
    /** Set by BottomSheetSetup once the sheet view has been laid out; null until then. */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    /** The sheet view last passed to show(); {@link #view} is the same view. */
    public View sheetView;
    public View view;
    /** Told which item was tapped, before the share runs; may be null. */
    public Function1<ShareSocialItem, Unit> callback;
    /** The result being shared; null until show() is first called. */
    public Payload payload;

    public QuanoVexResultShareSheetManager() {
    }

    /**
     * Binds the sheet to the result to share. The rows are set up (posted, after layout) only when
     * a different sheet view is passed, so showing again on the same view does not add them twice.
     */
    public void show(View sheet, ShareRequest request) {
        this.payload = request;
        if (this.sheetView != sheet) {
            this.sheetView = sheet;
            this.view = sheet;
            sheet.post(new BottomSheetSetup(this, sheet));
        }
    }

    public Context getContext() {
        return sheetView.getContext();
    }

    /** The poll, the image of its result and the text shared with it. */
    public static class Payload {
        public final Poll poll;
        public final Uri imageUri;
        public final String shareText;

        public Payload(Poll poll, Uri imageUri, String shareText) {
            this.poll = poll;
            this.imageUri = imageUri;
            this.shareText = shareText;
        }
    }

    /** A result to share, as handed to show(). */
    public static class ShareRequest extends Payload {
        public ShareRequest(Poll poll, Uri imageUri, String shareText) {
            super(poll, imageUri, shareText);
        }
    }

    /**
     * The apps offered in the sheet: icon, title, the label reported to tracking, the package that
     * must be installed (empty: the system share sheet) and the platform name tracked on success.
     */
    public enum ShareSocialItem {
        INSTAGRAM(R.drawable.ic_share_instagram_stories, R.string.referral_code_share_instagram_stories, "com.instagram.android", "instagram"),
        WHATSAPP(R.drawable.ic_share_whatsapp, R.string.referral_code_share_whatsapp, "com.whatsapp", "whatsapp"),
        TELEGRAM(R.drawable.ic_share_telegram, R.string.referral_code_share_telegram, "org.telegram.messenger", "telegram"),
        FACEBOOK(R.drawable.ic_share_facebook, R.string.referral_code_share_facebook, "com.facebook.katana", "facebook"),
        TWITTER(R.drawable.ic_share_twitter, R.string.twitter_title, "com.twitter.android", "twitter"),
        OTHER(R.drawable.ic_share_others, R.string.referral_code_share_other, "", "other");

        private final int iconRes;
        private final int titleRes;
        private final String packageName;
        private final String platform;

        ShareSocialItem(int iconRes, int titleRes, String packageName, String platform) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.packageName = packageName;
            this.platform = platform;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        /** The label tracking reports is the item's title. */
        public int getLabelRes() {
            return titleRes;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPlatform() {
            return platform;
        }
    }
}
