/*
 * Does one of two things, chosen by mode. Mode 0 treats the payload as a Context, records a click
 * stream event and shares a bundled image through a story-sharing intent. Any other mode treats
 * the payload as a String id and requests bill details through the billing API. isEnabled always
 * returns false.
 */
package app.purchase.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.instrumentation.ClickStreamTracker;

import com.alsabex.instrumentation.UserAction;
import com.alsabex.instrumentation.ViewIdentifierType;
import com.alsabex.selfcare.AmApplication;
import com.alsabex.selfcare.id.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import ui.dialog.InfoDialogActivity;

import java.util.Arrays;

import app.animation.ImageUtils;

@Instrumented
public class ShareOrPurchaseAction implements PurchaseAction {
    public final int mode;
    /**
     * Its type depends on mode: a Context for 0 and a String otherwise; the wrong pairing fails at
     * the cast.
     */
    public Object payload;

    public ShareOrPurchaseAction(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean perform(io.reactivex.disposables.CompositeDisposable disposables, InfoDialogActivity infoDialogActivity) {
        if (this.mode == 0) {
            ClickStreamTracker.track("1bb1ed5e-6488-463c-b578-02dc38a9f237", ViewIdentifierType.uuid, null, UserAction.click, Arrays.asList("8142451b-9efc-4507-880f-e598917dde29"));
            try {
                Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(((Context) this.payload).getResources(), R.drawable.bday_bonus_insta_share);
                // The decoded drawable is written out under a fixed JPEG file name to get a Uri
                // that the receiving app can be given.
                Uri uri = ImageUtils.getUriFromBitmap2((Context) this.payload, bitmap, "bd_insta_share.jpeg");
                Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                intent.setDataAndType(uri, "image/jpeg");
                intent.setFlags(1);
                // The activity is started only if some app resolves the intent, since
                // startActivity throws when no app can handle it.
                if (((Context) this.payload).getPackageManager().resolveActivity(intent, 0) != null) {
                    ((Context) this.payload).startActivity(intent);
                }
                // The share branch returns false, unlike the billing branch, whether or not an app
                // was found; any error while decoding or sharing is printed and also returns
                // false.
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            disposables.add(AmApplication.getInstance().getAppCache().getBillingApi().getBillDetails((String) this.payload));
            return true;
        }
    }

    @Override // app.purchase.actions.PurchaseAction
    public boolean isEnabled() {
        return false;
    }
}
