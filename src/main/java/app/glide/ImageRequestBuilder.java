package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

/**
 * Request builder whose overrides cast results back to ImageRequestBuilder so chained calls keep
 * the generic type for callers.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
  public ImageRequestBuilder(Glide glide, RequestManager requestManager,
                             Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Stores the drawable as the model and marks the model as set, then applies options built from
   * DiskCacheStrategy.NONE through apply on top of the current ones.
   */
  @Override
  public RequestBuilder<TranscodeType> load(Drawable drawable) {
    super.load((Object) drawable);
    // The options merged here replace matching settings already on this builder, so later option
    // calls in a chain still override them.
    return (ImageRequestBuilder) apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
  }

  /**
   * Sets the uri as the model and marks it set without merging any extra options, unlike the
   * drawable overload.
   */
  @Override
  public RequestBuilder<TranscodeType> load(Uri uri) {
    return super.load(uri);
  }

  @Override
  public RequestBuilder<TranscodeType> load(Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  /**
   * A null model is stored as given; the model is marked set to true even then.
   */
  @Override
  public RequestBuilder<TranscodeType> load(Object model) {
    return super.load(model);
  }

  @Override
  public RequestBuilder<TranscodeType> load(String string) {
    return super.load(string);
  }

  @Override
  public RequestBuilder<TranscodeType> optionalCenterCrop() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public RequestBuilder<TranscodeType> optionalCenterInside() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public RequestBuilder<TranscodeType> optionalCircleCrop() {
    return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public RequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
    return (ImageRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> placeholder(int priority) {
    return (ImageRequestBuilder<TranscodeType>) super.placeholder(priority);
  }

  @Override
  public RequestBuilder<TranscodeType> placeholder(Drawable errorDrawable) {
    return (ImageRequestBuilder<TranscodeType>) super.placeholder(errorDrawable);
  }

  /**
   * Merges through the request-builder apply, so applyOptions and apply on this builder both share the
   * request-builder merge path.
   */
  public ImageRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> other) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(other);
  }

  @Override
  public RequestBuilder<TranscodeType> priority(Priority priority) {
    return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
  }

  public ImageRequestBuilder<TranscodeType> typedD() {
    return (ImageRequestBuilder<TranscodeType>) centerCrop();
  }

  public ImageRequestBuilder<TranscodeType> typedE() {
    return (ImageRequestBuilder<TranscodeType>) centerInside();
  }

  @Override
  public RequestBuilder<TranscodeType> set(Option option, Object value) {
    return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @Override
  public RequestBuilder<TranscodeType> signature(Key key) {
    return (ImageRequestBuilder<TranscodeType>) super.signature(key);
  }

  @Override
  public RequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  public ImageRequestBuilder<TranscodeType> typedG() {
    return (ImageRequestBuilder<TranscodeType>) circleCrop();
  }

  /**
   * The copy keeps this builder's generic type; the bridge copy routes through here so both copy
   * paths give the same result.
   */
  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }

  /**
   * A copy of this request with the app's default image options (centre crop) merged in.
   */
  public ImageRequestBuilder<TranscodeType> cloneWithDefaults() {
    return (ImageRequestBuilder<TranscodeType>) clone().apply(RequestOptions.centerCropTransform());
  }

  /**
   * This request with the app's default image options (centre crop) merged in.
   */
  public ImageRequestBuilder<TranscodeType> styled() {
    return (ImageRequestBuilder<TranscodeType>) apply(RequestOptions.centerCropTransform());
  }

  /**
   * Shows the loaded image at once, without a transition.
   */
  public ImageRequestBuilder<TranscodeType> dontTransition() {
    return (ImageRequestBuilder<TranscodeType>) transition(GenericTransitionOptions.<TranscodeType>withNoTransition());
  }

  /**
   * Sets the model (a url, uri or resource) to load from.
   */
  public ImageRequestBuilder<TranscodeType> source(Object model) {
    return (ImageRequestBuilder<TranscodeType>) super.load(model);
  }

  /**
   * Routes apply to the request-builder apply, so merging options always uses the request-builder
   * version.
   */
  @Override
  public RequestBuilder<TranscodeType> apply(BaseRequestOptions other) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(other);
  }

  /**
   * Applies the transformation as required, matching the same override in AppRequestOptions.
   */
  @Override
  public RequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  public ImageRequestBuilder<TranscodeType> typedO(DiskCacheStrategy transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(transformation);
  }

  @Override
  public RequestBuilder<TranscodeType> useAnimationPool(boolean isTransformationRequired) {
    return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(isTransformationRequired);
  }

  public ImageRequestBuilder<TranscodeType> typedW() {
    return (ImageRequestBuilder<TranscodeType>) fitCenter();
  }

  /**
   * Returns this rather than the parent's result so the generic type is kept without a cast.
   */
  @Override
  public RequestBuilder<TranscodeType> listener(RequestListener transitionOptions) {
    super.listener(transitionOptions);
    return this;
  }

  /**
   * The typed and named methods from here on are extra entry points with a concrete return type
   * for callers; each forwards to the matching parent call.
   */
  public ImageRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  public ImageRequestBuilder<TranscodeType> withErrorDrawable(Drawable drawable) {
    return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
  }

  @Override
  public RequestBuilder<TranscodeType> decode(Class type) {
    return (ImageRequestBuilder<TranscodeType>) super.decode(type);
  }

  @Override
  public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(transformation);
  }

  public ImageRequestBuilder<TranscodeType> withSkipMemoryCache(boolean skip) {
    return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
  }

  @Override
  public RequestBuilder<TranscodeType> dontAnimate() {
    return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @Override
  public RequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> error(int imageId) {
    return (ImageRequestBuilder<TranscodeType>) super.error(imageId);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> fallback(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
  }
}
