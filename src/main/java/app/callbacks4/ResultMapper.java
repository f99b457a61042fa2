/*
 * Mapping function whose type picks one of four conversions. Type 0 turns a bill payment response
 * into a fresh bills observable from the view model. Type 1 saves a bitmap to a file and returns
 * that file. Type 2 wraps a log file in an Observable fed by RollingLogFileEmitter. Any other type
 * adds a roaming footer to a settings list. The target field holds a different object for each
 * type, and the file writes in type 1 can throw IOException out of apply.
 */
package app.callbacks4;

import android.graphics.Bitmap;

import com.alsabex.selfcare.ui.bills.BillsViewModel;
import com.alsabex.selfcare.util.rollingfilelogger.networklogger.RollingLogShipper;
import com.alsabex.selfcare.util.rollingfilelogger.networklogger.RollingLogFileEmitter;
import com.alsabex.selfcare.v2.settings.view.RoamingUpdateFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import billing.BillPaymentResponse;
import kotlin.collections.CollectionsKt;
import app.core.Preconditions;
import io.reactivex.functions.Function;
import app.payment.prefs.SupportDetails;
import io.reactivex.Observable;
import app.roaming.RoamingFooter;
import app.roaming.RoamingInfo;
import settings.RoamingPopupItem;

public final class ResultMapper implements Function {
    public final int type;
    public final Object target;

    public ResultMapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object object) throws IOException {
        switch (this.type) {
            case 0: {
                BillsViewModel billsViewModel = (BillsViewModel)this.target;
                BillPaymentResponse billPaymentResponse = (BillPaymentResponse)object;
                Preconditions.checkNotNullParameter(billsViewModel, "this$0");
                Preconditions.checkNotNullParameter(billPaymentResponse, "it");
                // The payment response is only null-checked, and the result is the view model's
                // bills stream, so a payment leads straight into a bills reload.
                return billsViewModel.createBillsObservable();
            }
            case 1: {
                // Writes the bitmap as PNG into the target file
                File file = (File)this.target;
                Bitmap bitmap = (Bitmap)object;
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so Android ignores the quality of 80 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // Returning the target file lets the next operator read the saved image by its
                // path.
                return file;
            }
            case 2: {
                RollingLogShipper rollingLogShipper = (RollingLogShipper)this.target;
                File file = (File)object;
                Preconditions.checkNotNullParameter(rollingLogShipper, "this$0");
                Preconditions.checkNotNullParameter(file, "file");
                // Creating the Observable does not read the file; the emitter runs only when the
                // stream is subscribed.
                Observable stream = Observable.create(new RollingLogFileEmitter(file, rollingLogShipper));
                Preconditions.checkNotNullMessage(stream, "create<Response> { emitt\u2026}\n            }\n        }");
                return stream;
            }
        }
        // Appends a footer message matching the roaming setting, if there is one
        RoamingUpdateFragment roamingUpdateFragment = (RoamingUpdateFragment)this.target;
        List list = (List)object;
        RoamingUpdateFragment.Companion zero = RoamingUpdateFragment.Companion;
        Preconditions.checkNotNullParameter(roamingUpdateFragment, "this$0");
        Preconditions.checkNotNullParameter(list, "it");
        // A null roaming info makes the key null, which matches neither setting and yields an
        // empty footer.
        RoamingInfo roamingInfo = roamingUpdateFragment.getRoamingInfo();
        String apiKey = roamingInfo != null ? roamingInfo.getApiKey() : null;
        String footer;
        if (Preconditions.equalsNullable(apiKey, "roaming_spending_alert")) {
            footer = roamingUpdateFragment.getString(com.alsabex.selfcare.id.R.string.setting_roaming_notificaiton_footer_message);
        } else if (Preconditions.equalsNullable(apiKey, "roaming_cap")) {
            String capMessage = roamingUpdateFragment.getString(com.alsabex.selfcare.id.R.string.setting_roaming_cap_set_amount_message);
            Preconditions.checkNotNullMessage(capMessage, "getString(R.string.setti\u2026g_cap_set_amount_message)");
            RoamingInfo capInfo = roamingUpdateFragment.getRoamingInfo();
            List<RoamingPopupItem> capAmounts;
            RoamingPopupItem firstAmount;
            String amountText;
            // The first popup item's title is used as the cap amount. If the info, the list or the
            // first item is missing, it is passed to String.format as null.
            if (capInfo != null && (capAmounts = capInfo.getList()) != null && (firstAmount = CollectionsKt.firstOrNull(capAmounts)) != null) {
                amountText = firstAmount.getTitle();
            } else {
                amountText = null;
            }
            // The support email from the fragment's context fills the second format argument.
            SupportDetails supportDetails = new SupportDetails(roamingUpdateFragment.getContext());
            Object[] formatArgs = new Object[]{amountText, supportDetails != null ? supportDetails.getEmail() : null};
            // Arrays.copyOf with length 2 keeps both arguments, so the message receives the amount
            // first and then the email.
            footer = String.format(capMessage, Arrays.copyOf(formatArgs, 2));
            Preconditions.checkNotNullMessage(footer, "format(format, *args)");
        } else {
            footer = "";
        }
        Preconditions.checkNotNullMessage(footer, "when (roaminginfo?.apiKe\u2026 \"\"\n                    }");
        // An empty footer returns the list untouched. Otherwise the footer row is appended to the
        // same list, so the incoming list must be mutable.
        if (footer.length() == 0) return Observable.just(list);
        list.add(new RoamingFooter(footer));
        return Observable.just(list);
    }
}
