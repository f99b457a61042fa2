/*
 * Holds one of two mapping steps, picked by switchId, that each combine a captured argument and
 * fragment with the incoming value. With 0 it writes two lines of text from an opt-in response
 * onto a background bitmap and turns the result into an image Uri. Any other value wraps an
 * incoming base64 string as proof alongside a policy holder and returns the insurance purchase
 * call. The fragment and argument are stored as Object and cast inside each branch, so the
 * constructor's caller must pass the types that branch expects, or apply throws
 * ClassCastException.
 */
package app.ui.click2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.animation.ImageUtils;
import app.core.Preconditions;
import app.mapping2.InsuranceRepository;
import app.promo3.OptInResponse;

import com.alsabex.selfcare.dashboard.telco.view.dialog.OptInSuccessDialog;
import com.alsabex.selfcare.noncircles.ui.insurance.InsuranceSummaryScreen;

import io.reactivex.functions.Function;

import insurance.InsurancePolicyProductParams;
import insurance3.InsuranceSummaryData;

import androidx.core.content.ContextCompat;

import drawing.ActivityUtils;

import java.util.Objects;

// Maps an upstream value for the screen selected by switchId.
public final class ResultMapper implements Function {

    public final int switchId;

    public final Object fragment;

    public final Object argument;

    public ResultMapper(Object obj, Fragment fragment, int switchId) {
        this.switchId = switchId;
        this.argument = obj;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        // Only 0 selects the share-image branch; every other value, for example 1, runs the
        // insurance branch.
        switch (this.switchId) {
            case 0:
                OptInResponse optInResponse = (OptInResponse) this.argument;
                OptInSuccessDialog optInSuccessDialog = (OptInSuccessDialog) this.fragment;
                Bitmap bitmap = (Bitmap) obj;
                int defaultFlags = OptInSuccessDialog.DEFAULT_FLAGS;
                Preconditions.checkNotNullParameter(optInResponse, "$optInRespose");
                Preconditions.checkNotNullParameter(optInSuccessDialog, "this$0");
                Preconditions.checkNotNullParameter(bitmap, "bgBmp");
                String igMessage = optInResponse.getShareBanner().getIgMessage();
                Context requireContext = optInSuccessDialog.requireContext();
                Preconditions.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Draws the main message at scale 0.75; the last argument is the text color, and
                // -1 as an ARGB int is opaque white.
                Bitmap drawTextOnBitmap = ActivityUtils.drawTextOnBitmap(bitmap, igMessage, requireContext, 0.75f, 30, -1);
                String igSubMessage = optInResponse.getShareBanner().getIgSubMessage();
                Context requireContext2 = optInSuccessDialog.requireContext();
                Preconditions.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // Draws on the bitmap returned by the first call, so both messages end up on one
                // image and the sub-message is layered after the main one. It uses the cyan color
                // resource.
                Bitmap drawTextOnBitmap2 = ActivityUtils.drawTextOnBitmap(drawTextOnBitmap, igSubMessage, requireContext2, 0.8f, 30, ContextCompat.getColor(optInSuccessDialog.requireContext(), com.alsabex.selfcare.id.R.color.cyan));
                // Stores the finished bitmap under a fixed file name and returns its Uri; the null
                // check below raises an error instead of passing null on.
                Uri uriFromBitmap2 = ImageUtils.getUriFromBitmap2(optInSuccessDialog.requireContext(), drawTextOnBitmap2, "ig_share_opt_in.png");
                Preconditions.checkNotNull(uriFromBitmap2);
                return uriFromBitmap2;
            default:
                InsurancePolicyProductParams.PolicyHolder policyHolder = (InsurancePolicyProductParams.PolicyHolder) this.argument;
                InsuranceSummaryScreen insuranceSummaryScreen = (InsuranceSummaryScreen) this.fragment;
                // The incoming value is expected to be a non-null base64 string, checked just
                // below.
                String str = (String) obj;
                int requestCode = InsuranceSummaryScreen.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(policyHolder, "$policyHolder");
                Preconditions.checkNotNullParameter(insuranceSummaryScreen, "this$0");
                Preconditions.checkNotNullParameter(str, "base64");
                // The policy holder captured at construction is paired with the newly received
                // proof to form the purchase body.
                InsurancePolicyProductParams insurancePolicyProductParams = new InsurancePolicyProductParams(policyHolder, new InsurancePolicyProductParams.Proof(str));
                InsuranceRepository insuranceRepository = insuranceSummaryScreen.getInsuranceRepository();
                InsuranceSummaryData insuranceSummaryData = insuranceSummaryScreen.getSummaryData();
                String str2;
                // If there is no summary data or it has no id, the purchase is still sent, with an
                // empty string as the id.
                if (insuranceSummaryData == null || (str2 = insuranceSummaryData.getId()) == null) {
                    str2 = "";
                }
                // A null repository fails here with NullPointerException before its insuranceApi
                // field is read.
                Objects.requireNonNull(insuranceRepository);
                return insuranceRepository.insuranceApi.purchaseInsurance(str2, insurancePolicyProductParams);
        }
    }
}
