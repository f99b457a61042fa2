/*
 * Holds the views of a voucher detail screen (an image, description text, a bottom panel with
 * voucher, weblink and mark-used buttons, and a progress bar), plus the fragment, voucher and
 * loading state set on it. setLoading is the only setter that touches a view; the others only
 * store their value. inflate creates the binding for fragment_voucher_detail.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsabex.selfcare.id.R;

public abstract class VoucherDetailBinding extends ViewDataBinding {


    public final CardView bottomPanel;

    public final TextView htmlTextDesc;

    public final Button markUsedButton;

    public final ProgressBar progressBar;

    public final TextView voucherButton;

    public final ConstraintLayout voucherButtonContainer;

    public final ImageView voucherImage;

    public final Button weblinkButton;

    /**
     * The guideline and toolbar arguments are accepted but not kept in a field.
     */
    public  VoucherDetailBinding(Object bindingComponent, View root, int localFieldCount
        , CardView bottomPanel
        , TextView htmlTextDesc
        , Button markUsedButton
        , androidx.constraintlayout.widget.Guideline middleGuidelineBottomPanel
        , ProgressBar progressBar
        , View toolbar
        , TextView voucherButton
        , ConstraintLayout voucherButtonContainer
        , ImageView voucherImage
        , Button weblinkButton
       ) {
       super(bindingComponent, root, localFieldCount);
       this.bottomPanel = bottomPanel;
       this.htmlTextDesc = htmlTextDesc;
       this.markUsedButton = markUsedButton;
       this.progressBar = progressBar;
       this.voucherButton = voucherButton;
       this.voucherButtonContainer = voucherButtonContainer;
       this.voucherImage = voucherImage;
       this.weblinkButton = weblinkButton;
    }

  public static final int DEFAULT_FLAG = 0;

    /** The screen the layout calls back into. */
    protected com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment mFragment;
    /** The voucher shown, or null while none is loaded. */
    protected voucher.Voucher mVoucher;
    /** Whether a request runs: the progress bar shows only then. */
    protected Boolean mLoading;

    /**
     * Each getter returns what its setter stored last, or null before any call.
     */
    public com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment getFragment() { return mFragment; }

    public void setFragment(com.alsabex.selfcare.v2.vouchers.view.VoucherDetailFragment fragment) { mFragment = fragment; }

    public voucher.Voucher getVoucher() { return mVoucher; }

    /**
     * Stores the voucher without updating any view or requesting a rebind.
     */
    public void setVoucher(voucher.Voucher voucher) { mVoucher = voucher; }

    public Boolean getLoading() { return mLoading; }

    /**
     * Only Boolean.TRUE shows the bar. Both false and null give GONE, so a hidden bar also takes
     * no layout space.
     */
    public void setLoading(Boolean loading) {
        mLoading = loading;
        progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the binding DataBindingUtil creates for fragment_voucher_detail; attachToRoot keeps
     * its LayoutInflater meaning.
     */
    public static VoucherDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_voucher_detail, root, attachToRoot);
    }
}
