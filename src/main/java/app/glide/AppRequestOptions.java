/*
 * Extends Glide's RequestOptions so that each option call hands back its result cast to
 * AppRequestOptions, and a chain that starts on this type stays on it. Every override calls the
 * matching RequestOptions method and casts what it returns. The casts hold because Glide's option
 * methods return either this instance or a clone of it, and a clone keeps the runtime class.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

/**
  AppRequestOptions casts the result of each option override to AppRequestOptions
 **/
public final class AppRequestOptions extends RequestOptions {
  /**
   * Shared center-crop options, made on first use.
   */
  public static AppRequestOptions DEFAULT;

  /**
   * Returns the result of super.apply cast to this type, so callers merging other options keep the
   * AppRequestOptions return type without a cast of their own.
   */
  public AppRequestOptions applyOptions(BaseRequestOptions<?> other) {
    return (AppRequestOptions) super.apply(other);
  }

  /**
   * Locks the options and returns this instance.
   */
  @Override
  public RequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  /**
   * The optional transforms are cast in the same way as the required ones further down.
   */
  @Override
  public RequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public RequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }

  @Override
  public RequestOptions optionalCircleCrop() {
    return (AppRequestOptions) super.optionalCircleCrop();
  }

  /**
   * Fixes the decoded width and height in pixels.
   */
  @Override
  public RequestOptions override(int overrideWidth, int overrideHeight) {
    return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override
  public RequestOptions placeholder(int priority) {
    return (AppRequestOptions) super.placeholder(priority);
  }

  @Override
  public RequestOptions placeholder(Drawable errorDrawable) {
    return (AppRequestOptions) super.placeholder(errorDrawable);
  }

  @Override
  public RequestOptions priority(Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  /**
   * Stores a value for a Glide Option; the cast depends on the base method returning this
   * instance.
   */
  @Override
  public RequestOptions set(Option option, Object value) {
    return (AppRequestOptions) super.set(option, value);
  }

  @Override
  public RequestOptions signature(Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  @Override
  public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  /**
   * Same merge path as applyOptions, with the raw BaseRequestOptions type.
   */
  @Override
  public RequestOptions apply(BaseRequestOptions other) {
    return (AppRequestOptions) super.apply(other);
  }

  /**
   * The result is cast like every other option call.
   */
  @Override
  public RequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  public RequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  /**
   * The transformation is applied as required.
   */
  @Override
  public RequestOptions transform(Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  public RequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  @Override
  public RequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }

  @Override
  public RequestOptions useAnimationPool(boolean isTransformationRequired) {
    return (AppRequestOptions) super.useAnimationPool(isTransformationRequired);
  }

  /**
   * The copy keeps the runtime class, so the cast holds for a clone as well.
   */
  @Override
  public RequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  public RequestOptions decode(Class decodeClass) {
    return (AppRequestOptions) super.decode(decodeClass);
  }

  /**
   * Sets how decoded and source data are kept in the disk cache.
   */
  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy transformation) {
    return (AppRequestOptions) super.diskCacheStrategy(transformation);
  }

  @Override
  public RequestOptions dontAnimate() {
    return (AppRequestOptions) super.dontAnimate();
  }

  @Override
  public RequestOptions downsample(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  public RequestOptions error(int imageId) {
    return (AppRequestOptions) super.error(imageId);
  }

  @Override
  public RequestOptions fallback(int resourceId) {
    return (AppRequestOptions) super.fallback(resourceId);
  }

  /**
   * Last of the cast-through overrides; each relies on the base method returning this instance or
   * its copy.
   */
  @Override
  public RequestOptions fitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }
}
