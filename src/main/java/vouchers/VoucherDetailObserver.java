/*
 * Binds each emitted Voucher to the detail screen: toolbar title, HTML description, image, and
 * three action buttons. A null voucher leaves every view as it was. The binding is read from the
 * fragment again before each use, and the method stops if it is absent. Button labels come from
 * each action's label, and their visibility comes from titleVisibility.
 */
package vouchers;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.measurement.AppUtils;

import com.alsabex.selfcare.id.R;
import com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment;
import com.alsabex.selfcare.v2.vouchers.viewmodel.VouchersViewModel;

import app.binding.VoucherDetailBinding;

import app.callbacks3.ActionClickListener;

import insurance2.DispatchClickListener;

import account.Account;

import kotlin.text.StringsKt;

import com.bumptech.glide.RequestBuilder;
import app.glide.ImageRequestManager;

import app.core.Preconditions;

import images.ImageLoader;

import voucher.Voucher;

public final class VoucherDetailObserver implements Observer {

    public final VoucherDetailFragment fragment;
    public final VouchersViewModel viewModel;

    @Override
    public final void onChanged(Object result) {
        VoucherDetailFragment fragment = this.fragment;
        VouchersViewModel viewModel = this.viewModel;
        Voucher voucherItem = (Voucher) result;
        int i = VoucherDetailFragment.DEFAULT_VALUE;

        Preconditions.checkNotNullParameter(fragment, "this$0");
        Preconditions.checkNotNullParameter(viewModel, "$this_apply");

        // Without a voucher nothing is changed, so the screen keeps whatever it showed before.
        if (voucherItem != null) {
            // A blank or whitespace-only title keeps the existing toolbar text.
            if (!StringsKt.isBlank(voucherItem.getTitle())) {
                TextView toolbarTitle = fragment.toolbarTitle;
                // If the toolbar view is absent the method reports it, and throw null guarantees
                // it cannot go on.
                if (toolbarTitle == null) {
                    Preconditions.throwUninitialized("toolbarTitleTextView");
                    throw null;
                }
                toolbarTitle.setText(voucherItem.getTitle());
            }
            String description = voucherItem.getDescription();
            VoucherDetailBinding binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // A null description becomes an empty string before HTML conversion, so the view is
            // cleared, not left stale.
            binding.htmlTextDesc.setText(AppUtils.fromHtmlText(description != null ? description : ""));
            ImageRequestManager imageLoad = ImageLoader.with(binding.voucherImage);
            // The placeholder banner shows until the voucher image loads, and also when it does
            // not.
            RequestBuilder imageRequest = imageLoad.load(voucherItem.getImageUrl()).placeholder(R.drawable.voucher_detail_banner);
            // The binding is read again and checked before each use, and the same pattern repeats
            // below.
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            imageRequest.into(binding.voucherImage);
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            FrameLayout bottomPanel = binding.bottomPanel;
            Account.Type markUsedAction = voucherItem.markUsedAction;
            Account.Type webLink = voucherItem.webLink;
            Account.Type buttonAction = voucherItem.buttonAction;
            // The panel uses INVISIBLE, not GONE, so it keeps its space even when no action
            // exists.
            bottomPanel.setVisibility(markUsedAction != null || webLink != null || buttonAction != null ? View.VISIBLE : View.INVISIBLE);
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // The click listener receives the view model, the voucher and the code 5.
            binding.voucherButtonContainer.setOnClickListener(new ActionClickListener(viewModel, voucherItem, 5));
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // The container's visibility follows buttonAction through the captured view model's
            // titleVisibility.
            binding.voucherButtonContainer.setVisibility(viewModel.titleVisibility(voucherItem.buttonAction));
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            TextView textView2 = binding.voucherButton;
            Account.Type buttonAction2 = voucherItem.buttonAction;
            // With no button action the label is set to null.
            textView2.setText(buttonAction2 != null ? buttonAction2.label : null);
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // The web link button dispatches through DispatchClickListener with the same voucher
            // and view model and the code 4.
            binding.weblinkButton.setOnClickListener(new DispatchClickListener(voucherItem, viewModel, 4));
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            Button button = binding.weblinkButton;
            Account.Type webLink2 = voucherItem.webLink;
            button.setText(webLink2 != null ? webLink2.label : null);
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            Button button2 = binding.weblinkButton;
            // This visibility comes from fragment.getViewModel(), not the view model held by this
            // observer.
            button2.setVisibility(fragment.getViewModel().titleVisibility(voucherItem.webLink));
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            // This listener is a different ActionClickListener class from the one on the button
            // container, built with the same arguments.
            binding.markUsedButton.setOnClickListener(new app.dashboard.observers.ActionClickListener(viewModel, voucherItem, 5));
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            Button button3 = binding.markUsedButton;
            Account.Type markUsedAction2 = voucherItem.markUsedAction;
            button3.setText(markUsedAction2 != null ? markUsedAction2.label : null);
            binding = fragment.binding;
            if (binding == null) {
                Preconditions.throwUninitialized("binding");
                throw null;
            }
            Button button4 = binding.markUsedButton;
            // The mark-used button shows or hides according to markUsedAction, again through the
            // fragment's view model.
            button4.setVisibility(fragment.getViewModel().titleVisibility(voucherItem.markUsedAction));
        }
    }

    public VoucherDetailObserver(VoucherDetailFragment fragment, VouchersViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
