/*
 * Binds one leaderboard.Leader to a row under a ConstraintLayout root. The constructor maps ten
 * view slots and hands them to ItemLeaderListBinding. setVariable stores the leader, and
 * executeBindings copies its avatar URL, description, name, rank and referral count into the
 * views. Both methods share dirty bits under this object's lock: 0x1 marks a leader change and 0x2
 * a full rebind, and executeBindings clears them before writing. A null rank or referral count
 * gives empty text and sets the matching views to GONE.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alsabex.selfcare.id.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.animation.ViewUtilsKt;

public class AvatarCardBinding extends ItemLeaderListBinding  {
    /**
     * Maps two layout ids to fixed slots 8 and 9 of the array that mapBindings fills; slots 1 to 7
     * are not in this map, so mapBindings fills them from the views' binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Holds -1 (every bit set) only until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userAvatarContainer, 8);
        sViewsWithIds.put(R.id.avatarBorder, 9);
    }

    public AvatarCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover index 0 for the root through 9, the highest id-mapped slot; no included
        // layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private AvatarCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the layout has there, so moving or retyping a view in
        // the layout needs the matching cast changed too. The arguments follow
        // ItemLeaderListBinding's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.alsabex.selfcare.ui.widget.CircleRelativeLayout) bindings[8]
            );
        // Clears the tags of the views found by tag once they are captured; slots 8 and 9, found
        // by id, keep theirs.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.container.setTag(null);
        this.actionText.setTag(null);
        this.imageView.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding so the library can find
        // it from that view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first pass writes the views even before a leader is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests the mask 0x3, so a full
                // rebind takes the same path as a leader change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 4 is handled. The value is cast to leaderboard.Leader, so another type under
            // this id throws ClassCastException, while null is stored as is.
            case 4 :
                this.mViewModel = (leaderboard.Leader) variable;
                synchronized(this) {
                    // ORed in so that a pending 0x2 is not lost.
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(4);
                requestRebind();
                break;
            default :
                // Unknown ids change no state and return false.
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the shared flags in one locked step, so a setVariable
            // that lands while views are being written leaves fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        leaderboard.Leader viewModel = this.mViewModel;
        java.lang.Integer viewModelRank = null;
        java.lang.String viewModelAvatarUrl = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelName = null;
        java.lang.Integer viewModelReferralCount = null;
        java.lang.String viewModelRankToString = null;
        java.lang.String viewModelReferralCountToString = null;
        java.lang.String viewModelRankText = null;
        java.lang.String viewModelReferralCountText = null;
        boolean viewModelRankJavaLangObjectNull = false;
        boolean viewModelRankJavaLangObjectNull1 = false;
        boolean viewModelReferralCountJavaLangObjectNull = false;
        boolean viewModelReferralCountJavaLangObjectNull1 = false;
        boolean viewModelDescriptionIsEmpty = false;
        boolean viewModelDescriptionNotEmpty = false;
        int viewModelRankJavaLangObjectNull1ViewGONEViewVISIBLE = 0;
        int viewModelReferralCountJavaLangObjectNull1ViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null leader every getter is skipped, so rank and count stay null: both
                // texts become "" and container, actionText and imageView get GONE.
                if (viewModel != null) {
                    // read viewModel.rank
                    viewModelRank = viewModel.getRank();
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.referralCount
                    viewModelReferralCount = viewModel.getReferralCount();
                }


                // read viewModel.rank != null
                viewModelRankJavaLangObjectNull = (viewModelRank) != (null);
                // read viewModel.rank == null
                viewModelRankJavaLangObjectNull1 = (viewModelRank) == (null);
                // read viewModel.referralCount != null
                viewModelReferralCountJavaLangObjectNull = (viewModelReferralCount) != (null);
                // read viewModel.referralCount == null
                viewModelReferralCountJavaLangObjectNull1 = (viewModelReferralCount) == (null);
            // the extra flag bits only decide below which values get converted to text
            if ((dirtyFlags & 0x3L) != 0) {
                // Example: rank 3 and referral count null add 0x20 and 0x40 for the rank and 0x4
                // and 0x200 for the count, so only the rank is turned into the string "3".
                if(viewModelRankJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelRankJavaLangObjectNull1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelReferralCountJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelReferralCountJavaLangObjectNull1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read viewModel.description.isEmpty()
            viewModelDescriptionIsEmpty = ((viewModelDescription) != null) ? viewModelDescription.isEmpty() : false;
            // read viewModel.rank == null ? View.GONE : View.VISIBLE
            viewModelRankJavaLangObjectNull1ViewGONEViewVISIBLE = ((viewModelRankJavaLangObjectNull1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read viewModel.referralCount == null ? View.GONE : View.VISIBLE
            viewModelReferralCountJavaLangObjectNull1ViewGONEViewVISIBLE = ((viewModelReferralCountJavaLangObjectNull1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read !viewModel.description.isEmpty()
            viewModelDescriptionNotEmpty = !viewModelDescriptionIsEmpty;
        }

        // Runs only when the count is non-null (bit 0x8); the inner null check repeats that test.
        if (((dirtyFlags & 0x8L) != 0)) {

                if (viewModelReferralCount != null) {
                    // read viewModel.referralCount.toString()
                    viewModelReferralCountToString = viewModelReferralCount.toString();
                }
        }
        // Same for the rank under bit 0x20.
        if (((dirtyFlags & 0x20L) != 0)) {

                if (viewModelRank != null) {
                    // read viewModel.rank.toString()
                    viewModelRankToString = viewModelRank.toString();
                }
        }
        // The ternaries choose "" for a null value, so these text views are never handed null for
        // the rank or the count.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.referralCount != null ? viewModel.referralCount.toString() : ""
                viewModelReferralCountText = ((viewModelReferralCountJavaLangObjectNull) ? (viewModelReferralCountToString) : (""));
                // read viewModel.rank != null ? viewModel.rank.toString() : ""
                viewModelRankText = ((viewModelRankJavaLangObjectNull) ? (viewModelRankToString) : (""));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only when one of the change bits is set; loadImage gets the avatar
            // URL together with the drawable resource ic_profile_avatar_default1.
            ViewUtilsKt.loadImage(this.iconImage, viewModelAvatarUrl, R.drawable.ic_profile_avatar_default1);
            TextViewBindingAdapter.setText(this.titleText, viewModelDescription);
            ViewUtilsKt.setVisible(this.titleText, viewModelDescriptionNotEmpty);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelName);
            TextViewBindingAdapter.setText(this.valueText, viewModelRankText);
            // The rank's visibility goes to container, and the count's visibility goes to both
            // actionText and imageView, so those two always change together.
            this.container.setVisibility(viewModelRankJavaLangObjectNull1ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.actionText, viewModelReferralCountText);
            this.actionText.setVisibility(viewModelReferralCountJavaLangObjectNull1ViewGONEViewVISIBLE);
            this.imageView.setVisibility(viewModelReferralCountJavaLangObjectNull1ViewGONEViewVISIBLE);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }
}
