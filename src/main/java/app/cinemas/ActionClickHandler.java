/*
 * One click listener type serving several screens, where the constructor's int picks what a click
 * does and the two Object fields carry the captured screen objects it needs. One branch toggles a
 * cinema's favourite flag after a confirmation check and animates the tapped view. Another copies
 * an uploaded bill image, builds a multipart subscription upload and subscribes to it with the
 * view model's callbacks. The last two forward a captured quilt action to the delegate's data
 * source.
 */
package app.cinemas;

import addon.api.AddonApi;
import addon.api.AddonRepository;

import android.net.Uri;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ImageUtils;
import app.animation.SingleRetryTransformer;

import app.binding.FormLayoutBinding;

import cinema.Movie;

import com.alsabex.api.model.common.Action;
import com.alsabex.selfcare.sweetner.circlesinfinite.view.SubscriptionBillFragment;
import com.alsabex.selfcare.sweetner.circlesinfinite.viewmodel.CirclesInfiniteViewModel;

import app.common.CommonHelpers;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.mapping2.SwitchingCallback;

import app.nps.mapping.ActionDispatcher;

import observers.ModelMapper;
import app.ui.observers.OnConfirmCheck;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.prefs.AppConfig;

import app.quilt.adapters.PlanHeaderTileDelegate;
import app.quilt.adapters.UserGridDelegate;

import io.reactivex.internal.operators.single.SingleDoOnSubscribe;

/**
 * Click listener shared by several screens; {@code kind} selects the behaviour.
 */
public final class ActionClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 2 all forward a UserGridDelegate action.
     */
    public final int kind;
    /**
     * Each branch casts these to its own types, so a listener built with the wrong pair throws
     * ClassCastException on the first click.
     */
    public final Object first;
    public final Object second;

    public ActionClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CinemaListAdapter adapter = (CinemaListAdapter) this.first;
                    RecyclerView.ViewHolder holder = (CinemaListAdapter.CinemaViewHolder) this.second;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "this$1");
                    // The cinema is looked up at the holder's current adapter position, which is
                    // read again for validate and notifyItemChanged.
                    Movie.DailyCinemasData.Cinema cinema = adapter.getCinemasInfo().get(holder.getAdapterPosition());
                    OnConfirmCheck confirmCheck = adapter.getConfirmCheckListener();
                    // Proceeds only on Boolean.TRUE; a missing listener yields null, and a false
                    // or null result both leave the flag and view unchanged.
                    if (Intrinsics.areEqual(confirmCheck != null
                            ? confirmCheck.validate(!cinema.isFavourite, cinema.getId(), holder.getAdapterPosition())
                            : null, Boolean.TRUE)) {
                        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the view grows from
                        // nothing to full size about its own centre.
                        ScaleAnimation animation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                        animation.setDuration(500L);
                        // The overshoot makes the view grow past full size and settle back over
                        // the 500 ms.
                        animation.setInterpolator(new OvershootInterpolator(5.0F));
                        view.startAnimation(animation);
                        // A favourite becomes false, and a non-favourite becomes true only when
                        // the config is not restricted; for example false with restricted set
                        // stays false.
                        cinema.isFavourite = !(cinema.isFavourite || adapter.getAppConfig().isRestricted());
                        // Rebinds just this row so it shows the new flag.
                        adapter.notifyItemChanged(holder.getAdapterPosition());
                    }
                    return;
                }
            case 1:
                {
                    FormLayoutBinding binding = (FormLayoutBinding) this.first;
                    SubscriptionBillFragment fragment = (SubscriptionBillFragment) this.second;
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The date comes from the second field and the amount from the first; both are
                    // sent as typed, without checks.
                    String date = binding.secondEditText.getText().toString();
                    String amount = binding.editText.getText().toString();
                    Uri billUri = fragment.getUploadedBillUri();
                    // Without an uploaded bill URI the click does nothing.
                    if (billUri != null) {
                        // The selected image is copied into a local file before upload; a null
                        // result, such as a failed copy, ends the click silently.
                        File file = ImageUtils.copyAndCompressFile(fragment.getContext(), "/Meridian/Images/.profiles/.my",
                                "my_profile_image.jpg", billUri, 1);
                        if (file != null) {
                            CirclesInfiniteViewModel model = fragment.getViewModel();
                            // The selected plan id is sent as the subscription type.
                            String type = fragment.getSelectedPlanId();
                            Intrinsics.checkNotNullParameter(date, "date");
                            Intrinsics.checkNotNullParameter(amount, "amount");
                            Intrinsics.checkNotNullParameter(type, "type");
                            AddonRepository repository = model.circlesInfiniteRepository;
                            RequestBody.Companion companion = RequestBody.Companion;
                            MediaType.Companion mediaTypes = MediaType.Companion;
                            // Each text value becomes its own text/plain part, keyed by the form
                            // field name below.
                            RequestBody dateBody = companion.create(mediaTypes.parse("text/plain"), date);
                            RequestBody amountBody = companion.create(mediaTypes.parse("text/plain"), amount);
                            RequestBody typeBody = companion.create(mediaTypes.parse("text/plain"), type);
                            HashMap<String, RequestBody> parts = new HashMap<>();
                            parts.put("subscription_date", dateBody);
                            parts.put("subscription_amount", amountBody);
                            parts.put("subscription_type", typeBody);
                            AddonApi api = repository.getCirclesInfinteApi();
                            // The copied file is streamed as the invoice, with the part's file
                            // name taken from the file.
                            RequestBody invoiceBody = companion.create(mediaTypes.parse("image/jpeg"), file);
                            Single upload = api.uploadSubscriptions(parts,
                                    MultipartBody.Part.Companion.createFormData("subscription_invoice",
                                    file.getName(), invoiceBody)).subscribeOn(Schedulers.io());
                            Scheduler mainThread = AndroidSchedulers.mainThread();
                            // Results are delivered on the main thread and then passed through the
                            // retry transformer.
                            SingleSource source = new SingleObserveOn<>(upload, mainThread).compose(new SingleRetryTransformer(0L));
                            Objects.requireNonNull(source, "source is null");
                            // All three callbacks are bound to the same view model, so loading,
                            // success and error updates land in one place.
                            ModelMapper onSubscribe = new ModelMapper(model, 1);
                            SwitchingCallback onSuccess = new SwitchingCallback(model, 5);
                            ActionDispatcher onError = new ActionDispatcher(model, 5);
                            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                            Objects.requireNonNull(observer, "observer is null");
                            // Failures while subscribing are rethrown as NullPointerException, as RxJava does.
                            try {
                                new SingleDoOnSubscribe<>(source, onSubscribe).subscribe(observer);
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable e) {
                                Exceptions.throwIfFatal(e);
                                NullPointerException failure = new NullPointerException("subscribeActual failed");
                                failure.initCause(e);
                                throw failure;
                            }
                            // The observer is registered with the view model's disposables, which
                            // lets the upload be cancelled together with the model's other
                            // subscriptions.
                            CommonHelpers.addTo(observer, model.getDisposables());
                        }
                    }
                    return;
                }
            case 2:
                {
                    PlanHeaderTileDelegate delegate = (PlanHeaderTileDelegate) this.first;
                    Action action = (Action) this.second;
                    Intrinsics.checkNotNullParameter(delegate, "this$0");
                    Intrinsics.checkNotNullParameter(action, "$action");
                    // Forwards the captured action unchanged to the delegate's data source.
                    delegate.getQuiltDataSource().sendAction(action);
                    return;
                }
            default:
                {
                    UserGridDelegate delegate = (UserGridDelegate) this.first;
                    Action action = (Action) this.second;
                    Intrinsics.checkNotNullParameter(delegate, "this$0");
                    Intrinsics.checkNotNullParameter(action, "$action");
                    // Same forwarding as the branch above, for the grid delegate.
                    delegate.getQuiltDataSource().sendAction(action);
                    return;
                }
        }
    }
}
