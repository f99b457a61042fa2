/*
 * Binds the plan renewal screen to a PlanRenewalViewModel. setVariable stores the view model and
 * requests a pass. executeBindings snapshots the dirty bits and re-reads each ObservableField
 * whose bit is set. It re-registers each one under local ids 0–3, so onFieldChange maps later
 * changes back to bits 0x1, 0x2, 0x4 and 0x8. It then pushes the values into the included footer
 * binding and the progress bar and runs the footer's own pass. ItemsActionHandler is the footer's
 * action callback: it gathers the selected SKUs and posts a navigation event.
 */
package app.binding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.velrivel.PlanRenewalViewModel;
import app.tile2.CheckboxTile;
import app.tile2.ImageRadioExpandableTile;
import app.tile2.TileButtonFooterComponent;
import app.tile2.VerticalTitleSubtitleTile;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.id.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

public class PlanRenewalBinding extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on first use, then repointed at the current view model on each pass, so the footer
     * keeps getting the same listener instance.
     */
    public ItemsActionHandler actionHandler;
    /**
     * Set only through setVariable; while it is null, every read in executeBindings yields null.
     */
    public PlanRenewalViewModel mViewModel;
    /**
     * Bits: 0x1 renewal info, 0x2 loading, 0x4 banner info, 0x8 header visibility, 0x10 new view
     * model, 0x20 invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Taken from slot 1, which the id table does not list; executeBindings drives its visibility.
     */
    public final ProgressBar progressBar;

    public final AbstractActionCardBinding footerBinding;

    static {
        // Six slots: root 0, progress bar 1, toolbar 2, the included footer 3, swipe container 4
        // and list 5. The footer include hangs under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {
                        "layout_tile_horizontal_button_footer"
                },
                new int[] {
                        3
                },
                new int[] {
                        R.layout.layout_tile_horizontal_button_footer
                });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_container, 4);
        sViewsWithIds.put(R.id.plan_renewal_list, 5);
    }

    public PlanRenewalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private PlanRenewalBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 4 is the number of observed local fields, matching the cases in onFieldChange().
        super(bindingComponent, root, 4, (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[4],
                (View) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.footerBinding = (AbstractActionCardBinding) bindings[3];
        // invalidateAll at the end of this constructor and other later calls dereference
        // footerBinding without this check, so the include must be present.
        if (this.footerBinding != null) {
            setContainedBinding(this.footerBinding);
        }
        this.progressBar = (ProgressBar) bindings[1];
        // Clears the tag once the view is mapped, leaving it free.
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case must match the id passed to updateRegistration in executeBindings(); the casts trust that
        // pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRenewalInfo((ObservableField<TileButtonFooterComponent>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBannerInfo((ObservableField<VerticalTitleSubtitleTile>) object, fieldId);
            case 3 :
                return onChangeViewModelHeaderVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these four handlers sets its own bit only for field id 0. Other ids return false,
     * and the binding stays clean.
     */
    private boolean onChangeViewModelRenewalInfo(ObservableField<TileButtonFooterComponent> ViewModelRenewalInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerInfo(ObservableField<VerticalTitleSubtitleTile> ViewModelBannerInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderVisibility(ObservableField<Integer> ViewModelHeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the owner to the footer, so its lifecycle-aware observers follow this screen.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 11 is the id this binding accepts for the view model. Any other id returns false to tell
        // the caller it was not handled.
        if (11 == variableId) {
            this.mViewModel = (PlanRenewalViewModel) variable;
            synchronized(this) {
                // A new view model invalidates every field, and each check in executeBindings() includes 0x10
                // (via 0x30 masks), so all are re-read.
                this.mDirtyFlags |= 0x10L;
            }
            // Notifies observers of this binding that the view model property changed, before the
            // rebind is scheduled.
            notifyPropertyChanged(11);
            super.requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a change that arrives mid-pass sets a fresh
        // bit and triggers a new pass instead of being wiped.
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TileButtonFooterComponent viewModelRenewalInfoGet = null;
        Boolean viewModelLoadingGet = null;
        ItemsActionHandler viewModelActionHandler = null;
        VerticalTitleSubtitleTile viewModelBannerInfoGet = null;
        ObservableField<TileButtonFooterComponent> viewModelRenewalInfo = null;
        ObservableField<Boolean> viewModelLoading = null;
        Integer viewModelHeaderVisibilityGet = null;
        ObservableField<VerticalTitleSubtitleTile> viewModelBannerInfo = null;
        int viewModelHeaderVisibilityViewVISIBLEViewGONE = 0;
        ObservableField<Integer> viewModelHeaderVisibility = null;
        // Read once, so the whole pass uses one view model even if setVariable runs concurrently.
        PlanRenewalViewModel viewModel = mViewModel;

        // Skips all reads when only the footer child is dirty, though the child still runs via
        // executeBindingsOn().
        if ((0x3fL & mDirtyFlags) != 0) {

            // Example: after only loading changes, the flags are 0x2. This test (0x31) fails, the
            // 0x32 test below passes, and setEnabled is the only setter that runs.
            if ((mDirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.renewalInfo
                    viewModelRenewalInfo = viewModel.getRenewalInfo();
                }
                // Registering a null observable drops any earlier listener for id 0, so a replaced
                // or missing view model stops sending stale changes.
                updateRegistration(0, viewModelRenewalInfo);


                if (viewModelRenewalInfo != null) {
                    // read viewModel.renewalInfo.get()
                    viewModelRenewalInfoGet = viewModelRenewalInfo.get();
                }
            }
            if ((mDirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            if ((mDirtyFlags & 0x30L) != 0) {

                // Only bits 0x10 and 0x20 touch the handler, since it depends on the view model
                // alone and not on any observed field.
                if (viewModel != null) {
                    if (this.actionHandler == null) {
                        this.actionHandler = new ItemsActionHandler();
                    }
                    this.actionHandler.value = viewModel;

                    viewModelActionHandler = this.actionHandler;
                }
            }
            if ((mDirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bannerInfo
                    viewModelBannerInfo = viewModel.getBannerInfo();
                }
                updateRegistration(2, viewModelBannerInfo);


                if (viewModelBannerInfo != null) {
                    // read viewModel.bannerInfo.get()
                    viewModelBannerInfoGet = viewModelBannerInfo.get();
                }
            }
            if ((mDirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headerVisibility
                    viewModelHeaderVisibility = viewModel.getHeaderVisibility();
                }
                updateRegistration(3, viewModelHeaderVisibility);


                if (viewModelHeaderVisibility != null) {
                    // read viewModel.headerVisibility.get()
                    viewModelHeaderVisibilityGet = viewModelHeaderVisibility.get();
                }


                // unbox viewModel.headerVisibility.get(), null giving 0
                viewModelHeaderVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelHeaderVisibilityGet);
            }
        }
        // batch finished
        if ((mDirtyFlags & 0x31L) != 0) {

            // A null item reaches the footer when the view model or its renewal info is missing.
            this.footerBinding.setItem(viewModelRenewalInfoGet);
        }
        if ((mDirtyFlags & 0x32L) != 0) {

            this.footerBinding.setEnabled(viewModelLoadingGet);
        }
        if ((mDirtyFlags & 0x30L) != 0) {

            this.footerBinding.setActionListener(viewModelActionHandler);
        }
        if ((mDirtyFlags & 0x34L) != 0) {

            this.footerBinding.setState(viewModelBannerInfoGet);
        }
        if ((mDirtyFlags & 0x38L) != 0) {

            // A null header visibility unboxes to 0, which is View.VISIBLE.
            this.progressBar.setVisibility(viewModelHeaderVisibilityViewVISIBLEViewGONE);
        }
        // Runs after all setters, so the footer's pass sees this pass's values. It runs even when
        // no parent bit was set.
        executeBindingsOn(this.footerBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer also counts as pending here.
        if(this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is included in every mask in executeBindings, so the next pass re-reads every
            // field and re-registers all four observables.
            this.mDirtyFlags = 0x20L;
        }
        this.footerBinding.invalidateAll();
        super.requestRebind();
    }
    /**
     * Footer action callback. executeBindings sets value before handing this handler to the
     * footer.
     */
    public static class ItemsActionHandler implements Function1 {
        public PlanRenewalViewModel value;

        @Override
        public Object invoke(Object param) {
            // The argument is the clicked Action, cast without a check and carried into the
            // navigation event.
            Action arg0 = (Action) param;
            PlanRenewalViewModel viewModel = this.value;
            // Without a selected radio plan, an error is emitted and no navigation event is sent.
            if (viewModel.getRadioComponent() == null) {
                viewModel.errorSubject.onNext(new Exception("Please select plan"));
            } else {
                ArrayList arrayList = new ArrayList();
                // The radio plan's SKU is added only while isInitialized is false; the checkbox
                // SKUs below are added either way.
                if (!viewModel.isInitialized && viewModel.getRadioComponent() != null) {
                    ImageRadioExpandableTile.ImageRadioExpandableData renewalPlanData = viewModel.getRadioComponent().getData();
                    if (renewalPlanData != null) {
                        String sku = renewalPlanData.getSku();
                        if (sku != null) arrayList.add(sku);
                    }
                }

                // Visible checkbox tiles add their SKUs in iteration order, skipping null data and
                // null SKUs.
                Iterator it = viewModel.visibleItems.iterator();
                while (it.hasNext()) {
                    CheckboxTile.CheckboxData data = ((CheckboxTile) it.next()).getData();
                    if (data != null) {
                        String sku = data.getSku();
                        if (sku != null) arrayList.add(sku);
                    }
                }
                Bundle bundle = new Bundle();
                // Joins with a comma, with no prefix, no postfix and no limit (-1). For a plan SKU
                // A and checkbox SKUs B and null, the list is [A, B] and the stored value is A,B.
                bundle.putString("items", CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null));
                // The navigation event carries the clicked action and the bundle together.
                viewModel.getEvents().setValue(new PlanRenewalViewModel.ViewEvent.NavigateEvent(arg0, bundle));
            }
            return null;
        }
    }
}
