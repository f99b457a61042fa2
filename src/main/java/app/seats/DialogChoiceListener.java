/*
 * Handles a choice in a list dialog, with `type` choosing between two uses. Type 0 turns the
 * picked entry of a quantity list into a number and either stores it on the seat offer view or
 * hands it to the view's listener; any other type treats the choice as an image source, starting a
 * gallery pick, a camera capture or a no-image result.
 */
package app.seats;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.core.Preconditions;
import app.adapters.ImageCaptureFragment;

import com.alsabex.selfcare.noncircles.ui.sistic.ui.views.EventSeatOfferView;

import java.util.List;
import java.util.Objects;

import logging.Logger2;
import kotlin.text.StringsKt;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

    public DialogChoiceListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                List list = (List) this.first;
                EventSeatOfferView eventSeatOfferView = (EventSeatOfferView) this.second;
                Preconditions.checkNotNullParameter(list, "$availableQty");
                Preconditions.checkNotNullParameter(eventSeatOfferView, "this$0");
                // The dialog is closed first, so it is gone before any listener or state change
                // runs.
                dialogInterface.dismiss();
                // `which` indexes the same list the dialog was built from; an entry that is not a
                // whole number falls back to a quantity of 1.
                Integer parsedQty = StringsKt.toIntOrNull((String) list.get(which));
                int intValue = parsedQty != null ? parsedQty.intValue() : 1;
                boolean hasOffer = true;
                if (eventSeatOfferView.getSeatOfferResponse() == null) {
                    hasOffer = false;
                }
                // Before a seat offer response exists only the quantity is stored; once one
                // exists, the listener gets a SeatOfferCallback carrying the view and the quantity
                // instead, and nothing is stored here.
                if (!hasOffer) {
                    eventSeatOfferView.setSelectedQty(intValue);
                    return;
                }
                EventSeatOfferView.SeatOfferListener listener = eventSeatOfferView.getListener();
                if (listener != null) {
                    listener.onSeatSetSelected(new SeatOfferCallback(eventSeatOfferView, intValue));
                    return;
                }
                return;
            default:
                ImageCaptureFragment imageCaptureFragment = (ImageCaptureFragment) this.first;
                Activity activity = (Activity) this.second;
                int unusedCode = ImageCaptureFragment.UNUSED_CODE;
                Objects.requireNonNull(imageCaptureFragment);
                if (which == 0) {
                    try {
                        // The temp file is created first so imageUri is set before it is placed in
                        // the intent; any exception from here on is logged and reported through
                        // onImageError.
                        imageCaptureFragment.createTempImageFile(activity);
                        Intent intent = new Intent("android.intent.action.PICK");
                        intent.setType("image/*");
                        intent.putExtra("output", imageCaptureFragment.imageUri);
                        // Request code 401 marks a gallery pick and 402 below a camera capture, so
                        // the fragment's result handling can tell the two apart.
                        imageCaptureFragment.startActivityForResult(intent, 401);
                        Logger2.tag("ImageCaptureFragment").debug("pickImage: mImageTempUri=" + imageCaptureFragment.imageUri + ", type=image/*");
                        return;
                    } catch (Exception e) {
                        Logger2.tag("ImageCaptureFragment").error("captureImage: e=%s", e.getMessage());
                        imageCaptureFragment.onImageError(e);
                        return;
                    }
                } else if (which == 1) {
                    try {
                        imageCaptureFragment.createTempImageFile(activity);
                        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent2.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        intent2.putExtra("output", imageCaptureFragment.imageUri);
                        // Lets the
                        // camera app write to the output URI.
                        intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        imageCaptureFragment.startActivityForResult(intent2, 402);
                        Logger2.tag("ImageCaptureFragment").debug("captureImage: mImageTempUri=%s", imageCaptureFragment.imageUri);
                        return;
                    } catch (Exception e) {
                        Logger2.tag("ImageCaptureFragment").error("captureImage: e=%s", e.getMessage());
                        imageCaptureFragment.onImageError(e);
                        return;
                    }
                } else if (which == 2) {
                    // Choice 2 marks a pending image and reports onImageReady with both arguments
                    // null, without opening any other app; indexes above 2 are ignored.
                    imageCaptureFragment.hasPendingImage = true;
                    imageCaptureFragment.onImageReady(null, null);
                    return;
                } else {
                    return;
                }
        }
    }
}
