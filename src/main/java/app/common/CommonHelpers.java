/*
 * Gathers shared helpers for the app: RxJava wrappers that run upstream work on the IO scheduler,
 * deliver results on the Android main thread and retry failures a bounded number of times;
 * RecyclerView layout animations; attribute index arrays for preference views; a Glide transcoder
 * that turns a GIF drawable's data into a byte resource; and a mapper from ErrorData to
 * DashboardErrorData. The class also implements several callback interfaces, so its instances can
 * be passed wherever one of those interfaces is expected. Apart from the volatile lastError field,
 * the static helpers share no state and can be called in any order. completableRetryTransformer
 * builds on applySchedulersWithRetry, and subscribeSingleWithRetryDefault builds on
 * subscribeSingleWithRetry.
 */
package app.common;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import measurement.EmptyIterable;
import measurement.EmptyIterator;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import com.alsabex.api.http.exception.HttpStatusDetailedException;
import com.alsabex.selfcare.dashboard.telco.repo.pojo.response.ErrorData;
import com.alsabex.selfcare.ui.dashboard.base.data.CardAction;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.sections.SectionContext;
import com.google.common.base.VerifyException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import app.animation.FunctionConsumer;
import app.animation.RetryErrorMapper;
import app.animation.RetryWhenFlowableOperator;
import app.animation.RetryWhenTransformer;
import app.animation.SingleObserveOnRetryTransformer;
import app.animation.ThrowableConsumer;

import com.alsabex.selfcare.id.BR;

import com.facebook.litho.config.ComponentsConfiguration;

import com.facebook.litho.config.LayoutThreadPoolConfiguration;

import flags.ValueSupplier;
import flags.Flag;
import flags.FlagRegistry;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.internal.operators.flowable.FlowableRetryWhen;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import io.reactivex.internal.operators.flowable.FlowableSingleSingle;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import app.mapping2.ResponseParser;
import app.mapping.ResponsePredicate;
import app.animation.RetryBackoffFunction;
import java.util.concurrent.atomic.AtomicLong;

import mappers.ErrorMapper;

import events.Event;
import events.EventSource;

import app.ui.click2.DashboardErrorData;


import analytics.AnalyticsTracker;

import app.core.CardActionMapper;
import app.core.Preconditions;

import app.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import util.ByteBufferHelper;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;

import kotlin.reflect.KClass;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger2;

import app.measurement.StringBuilders;

import com.google.common.base.Strings;

public class CommonHelpers implements EventSource.Listener, ValueSupplier, ResourceTranscoder, Consumer, ErrorMapper {
    /**
     * Volatile, so a value written on one thread, such as an Rx worker, is visible to reads on any
     * other thread without extra locking.
     */
    public static volatile HttpStatusDetailedException lastError;
    public static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable EMPTY_ITERABLE = new EmptyIterable();
    /**
     * INSTANCE, CONFIG_SOURCE and DEFAULT are three distinct objects, but the class declares no
     * instance fields, so each behaves the same.
     */
    public static final CommonHelpers INSTANCE = new CommonHelpers();
    public static final ValueSupplier CONFIG_SOURCE = new CommonHelpers();
    /**
     * Each attribute array is an index table for reading styled attributes: the position of an
     * entry is the index used to read its value back. Framework attributes come first and the
     * app's same-named attributes follow. For example, in CHECK_BOX_PREFERENCE the framework
     * summaryOn is index 0 and the app's summaryOn is index 5, so reordering entries shifts every
     * index that readers depend on.
     */
    public static final int[] BACKGROUND_STYLE = {android.R.attr.selectableItemBackground,
            com.alsabex.selfcare.id.R.attr.selectableItemBackground};
    public static final int[] CHECK_BOX_PREFERENCE = {android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, com.alsabex.selfcare.id.R.attr.disableDependentsState,
            com.alsabex.selfcare.id.R.attr.summaryOff, com.alsabex.selfcare.id.R.attr.summaryOn};
    public static final int[] DIALOG_PREFERENCE = {android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout,
            com.alsabex.selfcare.id.R.attr.dialogIcon, com.alsabex.selfcare.id.R.attr.dialogLayout,
            com.alsabex.selfcare.id.R.attr.dialogMessage, com.alsabex.selfcare.id.R.attr.dialogTitle,
            com.alsabex.selfcare.id.R.attr.negativeButtonText, com.alsabex.selfcare.id.R.attr.positiveButtonText};
    public static final int[] EDIT_TEXT_PREFERENCE = {com.alsabex.selfcare.id.R.attr.useSimpleSummaryProvider};
    public static final int[] LIST_PREFERENCE = {android.R.attr.entries, android.R.attr.entryValues,
            com.alsabex.selfcare.id.R.attr.entries, com.alsabex.selfcare.id.R.attr.entryValues,
            com.alsabex.selfcare.id.R.attr.useSimpleSummaryProvider};
    public static final int[] MULTI_SELECT_LIST_PREFERENCE = {android.R.attr.entries, android.R.attr.entryValues,
            com.alsabex.selfcare.id.R.attr.entries, com.alsabex.selfcare.id.R.attr.entryValues};
    /**
     * The sixteen framework attributes occupy indices 0 to 15, so the app's attributes start at
     * index 16 with allowDividerAbove.
     */
    public static final int[] PREFERENCE = {android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled,
            android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key,
            android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency,
            android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment,
            android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved,
            com.alsabex.selfcare.id.R.attr.allowDividerAbove, com.alsabex.selfcare.id.R.attr.allowDividerBelow,
            com.alsabex.selfcare.id.R.attr.defaultValue, com.alsabex.selfcare.id.R.attr.dependency,
            com.alsabex.selfcare.id.R.attr.enableCopying, com.alsabex.selfcare.id.R.attr.enabled,
            com.alsabex.selfcare.id.R.attr.fragment, com.alsabex.selfcare.id.R.attr.icon,
            com.alsabex.selfcare.id.R.attr.iconSpaceReserved, com.alsabex.selfcare.id.R.attr.isPreferenceVisible,
            com.alsabex.selfcare.id.R.attr.key, com.alsabex.selfcare.id.R.attr.layout, com.alsabex.selfcare.id.R.attr.order,
            com.alsabex.selfcare.id.R.attr.persistent, com.alsabex.selfcare.id.R.attr.selectable,
            com.alsabex.selfcare.id.R.attr.shouldDisableView, com.alsabex.selfcare.id.R.attr.singleLineTitle,
            com.alsabex.selfcare.id.R.attr.summary, com.alsabex.selfcare.id.R.attr.title,
            com.alsabex.selfcare.id.R.attr.widgetLayout};
    public static final int[] PREFERENCE_FRAGMENT_COMPAT = {android.R.attr.layout, android.R.attr.divider, android.R.attr.dividerHeight,
            com.alsabex.selfcare.id.R.attr.allowDividerAfterLastItem};
    public static final int[] PREFERENCE_GROUP = {android.R.attr.orderingFromXml,
            com.alsabex.selfcare.id.R.attr.initialExpandedChildrenCount, com.alsabex.selfcare.id.R.attr.orderingFromXml};
    public static final int[] PREFERENCE_IMAGE_VIEW = {android.R.attr.maxWidth, android.R.attr.maxHeight,
            com.alsabex.selfcare.id.R.attr.maxHeight, com.alsabex.selfcare.id.R.attr.maxWidth};
    public static final int[] SEEK_BAR_PREFERENCE = {android.R.attr.layout, android.R.attr.max, com.alsabex.selfcare.id.R.attr.adjustable,
            com.alsabex.selfcare.id.R.attr.min, com.alsabex.selfcare.id.R.attr.seekBarIncrement,
            com.alsabex.selfcare.id.R.attr.showSeekBarValue, com.alsabex.selfcare.id.R.attr.updatesContinuously};
    /**
     * SWITCH_PREFERENCE and SWITCH_PREFERENCE_COMPAT hold the same ten entries in the same order,
     * so one set of indices serves both.
     */
    public static final int[] SWITCH_PREFERENCE = {android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            com.alsabex.selfcare.id.R.attr.disableDependentsState, com.alsabex.selfcare.id.R.attr.summaryOff,
            com.alsabex.selfcare.id.R.attr.summaryOn, com.alsabex.selfcare.id.R.attr.switchTextOff,
            com.alsabex.selfcare.id.R.attr.switchTextOn};
    public static final int[] SWITCH_PREFERENCE_COMPAT = {android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            com.alsabex.selfcare.id.R.attr.disableDependentsState, com.alsabex.selfcare.id.R.attr.summaryOff,
            com.alsabex.selfcare.id.R.attr.summaryOn, com.alsabex.selfcare.id.R.attr.switchTextOff,
            com.alsabex.selfcare.id.R.attr.switchTextOn};
    public static final CommonHelpers DEFAULT = new CommonHelpers();

    // Subscribes on the IO scheduler, observes on the main thread and retries on failure.
    public static Completable applySchedulersWithRetry(long maxRetries, CompletableSource source) {
        Preconditions.checkNotNullParameter(source, "it");
        Scheduler io = Schedulers.io();
        Objects.requireNonNull(io, "scheduler is null");
        // subscribeOn makes the subscription, and with it the source's work, start on an IO
        // worker. observeOn then moves completion and error signals to the main thread. Because
        // the retry operator wraps this whole chain, each retry resubscribes through both
        // schedulers again.
        CompletableSubscribeOn subscribeOn = new CompletableSubscribeOn(source, io);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        return new CompletableObserveOn(subscribeOn, mainThread).compose(new RetryWhenFlowableOperator(maxRetries));
    }

    /**
     * Retry handler for failed posts: each error is retried after a one-second delay, at most three
     * times; a 403 response is not retried and ends with its error.
     */
    public static io.reactivex.functions.Function<io.reactivex.Flowable<Throwable>, org.reactivestreams.Publisher<?>> retryDelayFunction() {
        // Each upstream error is paired with the next number from 1 to 4. Pairs 1 to 3 emit a
        // one-second timer, which triggers resubscription. The fourth failure pairs with 4, which
        // is greater than 3, so its error is passed on and ends the stream. An HttpException with
        // code 403 is passed on at any attempt, even the first. Once the four numbers are used up,
        // zip completes the handler.
        return errors -> errors.zipWith(io.reactivex.Flowable.range(1, 4), kotlin.Pair<Throwable, Integer>::new)
                .flatMap(attempt -> attempt.getSecond() > 3
                        || (attempt.getFirst() instanceof retrofit2.HttpException && ((retrofit2.HttpException) attempt.getFirst()).code() == 403)
                        ? io.reactivex.Flowable.<Long>error(attempt.getFirst())
                        : io.reactivex.Flowable.timer(1, java.util.concurrent.TimeUnit.SECONDS));
    }

    public static final Disposable addTo(Disposable disposable, CompositeDisposable compositeDisposable) {
        // Only the composite is checked. The disposable is returned unchanged, so a caller can
        // register it for bulk disposal and keep the handle in one expression.
        Preconditions.checkNotNullParameter(compositeDisposable, "disposable");
        compositeDisposable.add(disposable);
        return disposable;
    }

    // Bit 0 of the mask selects the default of 3 retries.
    public static CompletableTransformer completableRetryTransformer(long maxRetries, int mask) {
        // For example, completableRetryTransformer(5, 1) uses 3 retries, while
        // completableRetryTransformer(5, 0) uses 5. Every transformed source also gets the
        // IO-subscribe and main-thread-observe scheduling of applySchedulersWithRetry.
        long retries = (mask & 1) != 0 ? 3L : maxRetries;
        return source -> applySchedulersWithRetry(retries, source);
    }

    public static ComponentContext createHolder(ComponentContext handler) {
        LayoutThreadPoolConfiguration config = ComponentsConfiguration.threadPoolConfiguration;
        // The incoming context is wrapped in a new SectionContext, which is returned as its
        // ComponentContext supertype.
        return new SectionContext(handler);
    }

    // Maps primitive classes to their boxed counterparts.
    public static final Class javaObjectType(KClass classReference) {
        Preconditions.checkNotNullParameter(classReference, "<this>");
        // The cast requires the KClass implementation to be a ClassBasedDeclarationContainer; any
        // other implementation raises ClassCastException here.
        Class type = ((ClassBasedDeclarationContainer) classReference).getJClass();
        // Reference types return unchanged; for example, String stays String, while int maps to
        // Integer below. void.class reports isPrimitive as true, which is why it has a case
        // mapping to Void.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "double":
                type = Double.class;
                break;
            case "int":
                type = Integer.class;
                break;
            case "byte":
                type = Byte.class;
                break;
            case "char":
                type = Character.class;
                break;
            case "long":
                type = Long.class;
                break;
            case "void":
                type = Void.class;
                break;
            case "boolean":
                type = Boolean.class;
                break;
            case "float":
                type = Float.class;
                break;
            case "short":
                type = Short.class;
                break;
            default:
                break;
        }
        return type;
    }

    public static String getLogTag(com.clevertap.android.sdk.CleverTapInstanceConfig config) {
        // A null config contributes an empty account id instead of being dereferenced, so the tag
        // then holds only the "[Product Config]" suffix.
        return StringBuilders.appendAll(new StringBuilder(), config != null ? config.getAccountId() : "", "[Product Config]");
    }

    // Interleaves the characters of both strings; the first may be at most one character longer.
    public static String interleave(String first, String second) {
        int difference = first.length() - second.length();
        // The first string must be the same length as the second or exactly one longer; for
        // example, "ab" with "cde" gives -1 and throws.
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        int length = first.length();
        // The capacity is exactly the output length, so the builder never grows.
        int capacity = second.length() + length;
        StringBuilder builder = new StringBuilder(capacity);
        // Tracing "abc" with "de": index 0 appends a then d, index 1 appends b then e, and index 2
        // appends c only, because the second string's length of 2 is not greater than 2. The
        // result is "adbec". Two empty strings give "".
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    public static final Observable flattenResult(Observable observable) {
        // Zipping the errors with the range 1 to 10 caps the retries at ten; the backoff counter
        // is made once per subscription and starts at 0.
        return observable.flatMap(ResponseParser.retryHandler).zipWith(Observable.rangeLong(1L, 10L), ResponsePredicate.DEFAULT_PREDICATE).flatMap(new RetryBackoffFunction(new AtomicLong()));
    }

    public static final void runFallDownAnimation(RecyclerView view) {
        Context context = view.getContext();
        Preconditions.checkNotNullExpressionValue(context, "recyclerView.context");
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context,
                com.alsabex.selfcare.id.R.anim.layout_anim_fall_down);
        Preconditions.checkNotNullExpressionValue(controller, "loadLayoutAnimation(cont\u2026im.layout_anim_fall_down)");
        // Setting the controller alone plays nothing; scheduleLayoutAnimation marks it to run on
        // the next layout pass. Unlike runLayoutAnimation, the adapter is not notified, so the
        // animation waits for a layout that something else triggers.
        view.setLayoutAnimation(controller);
        view.scheduleLayoutAnimation();
    }

    // Bit 0 of the mask selects the default of 3 retries.
    public static SingleTransformer singleRetryTransformer(long maxRetries, int mask) {
        // Same mask rule as completableRetryTransformer: singleRetryTransformer(7, 1) yields 3
        // retries and singleRetryTransformer(7, 0) yields 7.
        long retries = (mask & 1) != 0 ? 3L : maxRetries;
        return new SingleObserveOnRetryTransformer(retries);
    }

    public static final Disposable subscribeWithRetry(Observable observable, Function1 onNext, Function1 onError, long maxRetries) {
        Preconditions.checkNotNullParameter(observable, "<this>");
        // The position of subscribeOn in the chain does not matter for upstream work, which still
        // starts on an IO worker; observeOn sends emissions to the main thread. The Kotlin lambdas
        // are wrapped as Rx consumers, and the returned disposable cancels both the stream and any
        // pending retry.
        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(new RetryWhenTransformer(maxRetries))
                .subscribe(new FunctionConsumer(onNext, 0), new ThrowableConsumer(onError, 0));
        Preconditions.checkNotNullExpressionValue(disposable, "this.observeOn(AndroidSc\u2026ubscribe(onNext, onError)");
        return disposable;
    }

    public static final Disposable subscribeSingleWithRetry(Single single, Function1 onNext, Function1 onError, long maxRetries) {
        Preconditions.checkNotNullParameter(single, "<this>");
        Preconditions.checkNotNullParameter(onNext, "onNext");
        Preconditions.checkNotNullParameter(onError, "onError");
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Same scheduling as subscribeWithRetry: upstream work runs on IO and the result is
        // delivered on the main thread.
        Single observed = new SingleObserveOn<>(single, mainThread).subscribeOn(Schedulers.io());
        RetryErrorMapper handler = new RetryErrorMapper(maxRetries, observed);
        // The retry operator used here works on Flowables, so the Single is converted to a
        // Flowable that emits its single value or its error.
        Flowable flowable = observed.toFlowable();
        Objects.requireNonNull(flowable);
        FlowableRetryWhen retryWhen = new FlowableRetryWhen<>(flowable, handler);
        // With a null default, this conversion back to a Single signals NoSuchElementException if
        // the retried Flowable completes without an item.
        Single retried = new FlowableSingleSingle<>(retryWhen, null);
        Objects.requireNonNull(retried, "source is null");
        FunctionConsumer successConsumer = new FunctionConsumer(onNext, 0);
        ThrowableConsumer errorConsumer = new ThrowableConsumer(onError, 0);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, errorConsumer);
        // Subscription starts inside this call. ConsumerSingleObserver is itself a Disposable, so
        // returning it lets the caller cancel the whole chain, retries included.
        retried.subscribe(observer);
        return observer;
    }

    // Bit 2 of the mask selects the default of 3 retries.
    public static Disposable subscribeSingleWithRetryDefault(Single single, Function1 onNext, Function1 onError, long maxRetries, int mask) {
        // This variant tests bit 2 (value 4), not bit 0. A mask of 4 forces 3 retries, while a
        // mask of 1 keeps maxRetries.
        return subscribeSingleWithRetry(single, onNext, onError, (mask & 4) != 0 ? 3L : maxRetries);
    }

    // The default retry of subscribeSingleWithRetry: three attempts after the first failure.
    public static <T, R> Disposable subscribeSingleWithDefaultRetry(Single<T> single, kotlin.jvm.functions.Function1<R, kotlin.Unit> onSuccess, kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> onError) {
        return rx.SingleRetry.subscribeSingleWithDefaultRetry(single, onSuccess, onError);
    }

    public static void verify(boolean expression, String template, Object argument) {
        if (!expression) {
            // The message is formatted only on failure, so a passing check formats nothing.
            // lenientFormat puts the argument in place of %s; for example, verify(false, "count
            // %s", 3) throws VerifyException with "count 3".
            throw new VerifyException(Strings.lenientFormat(template, argument));
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // The drawable's encoded GIF data is taken as a read-only view, so reading from it cannot
        // alter the drawable's buffer position or contents.
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
        int bufferSize = ByteBufferHelper.bufferSize;
        ByteBufferHelper.ArraySlice slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] array = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            slice = new ByteBufferHelper.ArraySlice(array, arrayOffset, limit);
        } else {
            slice = null;
        }
        byte[] bytes;
        // Reuse the backing array only when it covers the whole buffer.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            bytes = buffer.array();
        } else {
            // Copies from index 0 up to the limit into a new array, so the result does not depend
            // on the view's current position. For example, a limit of 1200 gives a 1200-byte
            // array. Casting to Buffer before position(0) avoids linking to ByteBuffer's covariant
            // position override, which older runtimes lack.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new BytesResource(bytes);
    }

    public DashboardErrorData mapError(ErrorData data) {
        String deeplinkUrl = "";
        // Null data still yields a usable result with empty title and subtitle and an action of
        // type NONE.
        if (data == null) {
            return new DashboardErrorData("", "", new CardAction(CardAction.Type.NONE, null, null, null, null, null, null));
        }
        String title = data.getTitle();
        if (title == null) {
            title = "";
        }
        String subtitle = data.getSubtitle();
        if (subtitle == null) {
            subtitle = "";
        }
        CardActionMapper mapper = new CardActionMapper();
        ErrorData.Action action = data.getAction();
        ErrorData.OverlayScreen screen = null;
        // The type is parsed from the action's type string; with no action, null is parsed. Only
        // OVERLAY can carry OverlayData; every other type returns below with no payload.
        CardAction.Type type = mapper.parseType(action != null ? action.getType() : null);
        if (type == CardAction.Type.OVERLAY) {
            ErrorData.Action overlayAction = data.getAction();
            if (overlayAction != null) {
                ErrorData.Data actionData = overlayAction.getActionData();
                if (actionData != null) {
                    screen = actionData.getOverlayScreen();
                }
            }
            // The overlay payload is built only when every link from the action to the overlay
            // screen exists. An OVERLAY type without a screen falls through to a plain action of
            // that type.
            if (screen != null) {
                ErrorData.OverlayScreen overlayScreen = data.getAction().getActionData().getOverlayScreen();
                String imageUrl = overlayScreen.getImageUrl();
                if (imageUrl == null) {
                    imageUrl = "";
                }
                String dismissible = overlayScreen.getDismissible();
                // Only the exact lowercase string "true" makes the overlay dismissible; "TRUE",
                // any other value or null all give false.
                boolean isDismissible = dismissible != null ? dismissible.equals("true") : false;
                ErrorData.ScreenAction screenAction = overlayScreen.getAction();
                if (screenAction != null) {
                    ErrorData.ScreenData screenData = screenAction.getData();
                    if (screenData != null) {
                        ErrorData.Deeplink deeplink = screenData.getDeeplink();
                        if (deeplink != null) {
                            String url = deeplink.getUrl();
                            if (url != null) {
                                // If any link from the screen action to the URL is missing, the
                                // deeplink stays "". For example, an overlay with a null image
                                // URL, dismissible "true" and no action maps to OverlayData("",
                                // "", true).
                                deeplinkUrl = url;
                            }
                        }
                    }
                }
                return new DashboardErrorData(title, subtitle,
                        new CardAction(type, null, null, null, null, null, new CardAction.OverlayData(imageUrl, deeplinkUrl, isDismissible)));
            }
        }
        return new DashboardErrorData(title, subtitle, new CardAction(type, null, null, null, null, null, null));
    }

    public void trackBoost(double price, float dataValue, String ecId) {
        Logger2.tag("AnalyticsManagerCommon")
                .debug(StringBuilders.appendAll(new StringBuilder().append("trackBoost: price=").append(price).append(", dataValue=").append(dataValue),
                ", ecId=", ecId));
        // A price of exactly 0.0 selects the free-boost label. The data value is sent as text, and
        // the numeric value is the price times 100, truncated toward zero; for example, 2.5 gives
        // 250.
        AnalyticsTracker.trackEvent("boostDataAdded", "Boost", (price == 0.0 ? 1 : 0) != 0 ? "Free Boost Data Added" : "Boost Data Added",
                String.valueOf(dataValue), (int) (price * 100));
    }

    @Override
    public Object get() {
        Flag<?> key = FlagRegistry.defaultFlag;
        // A new measurement object is created on every call, so nothing is cached between calls.
        return new com.google.android.gms.internal.measurement.zznp().zzI().zzC();
    }

    @Override
    public void onEvent(Event event) {
        int id = BR._all;
    }

    @Override
    public void accept(Object item) {
        String value = (String) item;
    }

    public int toCents(double amount) {
        // The narrowing cast truncates toward zero: 12.75 gives 1275 and -1.5 gives -150. Amounts
        // above about 21.47 million saturate at Integer.MAX_VALUE instead of wrapping.
        return (int) (amount * 100);
    }

    /** Plays the rise-up layout animation over the list's children on its next layout. */
    public static void runLayoutAnimation(androidx.recyclerview.widget.RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(android.view.animation.AnimationUtils.loadLayoutAnimation(
                recyclerView.getContext(), com.alsabex.selfcare.id.R.anim.layout_animation_rise_up));
        // Notifying the adapter forces a rebind and relayout, so the scheduled animation plays at
        // once over the current children. With no adapter, the notify step is skipped and the
        // animation waits for the next layout.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }
}
