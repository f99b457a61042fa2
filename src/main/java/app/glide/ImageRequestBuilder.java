package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b3.d_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import r3.f_2;

import u2.e_2;
import u2.h_2;
import u2.i_2;

import y2.g_2;

/**
 * Request builder whose overrides cast results back to ImageRequestBuilder so chained calls keep
 * the generic type for callers.
 */
public class ImageRequestBuilder<TranscodeType> extends h_2 {
  public ImageRequestBuilder(e_2 glide, i_2 requestManager,
                             Class transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Stores the drawable as the model and marks the model as set, then applies options built from
   * d_2.b through l0_4 on top of the current ones.
   */
  @Override
  public h_2 x0(Drawable drawable) {
    this.M = drawable;
    this.O = true;
    // The options merged here replace matching settings already on this builder, so later option
    // calls in a chain still override them.
    return (ImageRequestBuilder) l0_4(r3.g_2.l0(d_2.b));
  }

  /**
   * Sets the uri as the model and marks it set without merging any extra options, unlike the
   * drawable overload.
   */
  @Override
  public h_2 B0(Uri uri) {
    this.M = uri;
    this.O = true;
    return this;
  }

  @Override
  public h_2 C0(Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.C0(resourceId);
  }

  /**
   * A null model is stored as given; the flag O is set to true even then.
   */
  @Override
  public h_2 D0(Object model) {
    this.M = model;
    this.O = true;
    return this;
  }

  @Override
  public h_2 E0(String string) {
    this.M = string;
    this.O = true;
    return this;
  }

  @Override
  public r3.a_2 E() {
    return (ImageRequestBuilder<TranscodeType>) super.E();
  }

  @Override
  public r3.a_2 F() {
    return (ImageRequestBuilder<TranscodeType>) super.F();
  }

  @Override
  public r3.a_2 G() {
    return (ImageRequestBuilder<TranscodeType>) super.G();
  }

  @Override
  public r3.a_2 I(int overrideWidth, int overrideHeight) {
    return (ImageRequestBuilder<TranscodeType>) super.I(overrideWidth, overrideHeight);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> K(int priority) {
    return (ImageRequestBuilder<TranscodeType>) super.K(priority);
  }

  @Override
  public r3.a_2 L(Drawable errorDrawable) {
    return (ImageRequestBuilder<TranscodeType>) super.L(errorDrawable);
  }

  /**
   * Merges through l0_4 rather than b, so applyOptions and b on this builder both share the
   * request-builder merge path.
   */
  public ImageRequestBuilder<TranscodeType> applyOptions(r3.a_2<?> other) {
    return (ImageRequestBuilder<TranscodeType>) super.l0_4(other);
  }

  @Override
  public r3.a_2 N(Priority priority) {
    return (ImageRequestBuilder<TranscodeType>) super.N(priority);
  }

  public ImageRequestBuilder<TranscodeType> typedD() {
    return (ImageRequestBuilder<TranscodeType>) d();
  }

  public ImageRequestBuilder<TranscodeType> typedE() {
    return (ImageRequestBuilder<TranscodeType>) e();
  }

  @Override
  public r3.a_2 T(y2.c_2 option, Object value) {
    return (ImageRequestBuilder<TranscodeType>) super.T(option, value);
  }

  @Override
  public r3.a_2 U(y2.b_2 key) {
    return (ImageRequestBuilder<TranscodeType>) super.U(key);
  }

  @Override
  public r3.a_2 W(boolean skipMemoryCache) {
    return (ImageRequestBuilder<TranscodeType>) super.W(skipMemoryCache);
  }

  public ImageRequestBuilder<TranscodeType> typedG() {
    return (ImageRequestBuilder<TranscodeType>) g();
  }

  /**
   * The copy keeps this builder's generic type; m_4 routes through here so both copy paths give
   * the same result.
   */
  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    ImageRequestBuilder<TranscodeType> clone =
            (ImageRequestBuilder<TranscodeType>) super.clone();
    return clone;
  }

  /**
   * Routes b to l0_4 instead of super.b, so merging options always uses the request-builder
   * version.
   */
  @Override
  public r3.a_2 b(r3.a_2 other) {
    return (ImageRequestBuilder<TranscodeType>) super.l0_4(other);
  }

  /**
   * Calls g0 with true directly, matching the same override in AppRequestOptions.
   */
  @Override
  public r3.a_2 d0(g_2 transformation) {
    return (ImageRequestBuilder<TranscodeType>) g0(transformation, true);
  }

  public ImageRequestBuilder<TranscodeType> typedO(d_2 transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.o(transformation);
  }

  @Override
  public r3.a_2 h0(boolean isTransformationRequired) {
    return (ImageRequestBuilder<TranscodeType>) super.h0(isTransformationRequired);
  }

  public ImageRequestBuilder<TranscodeType> typedW() {
    return (ImageRequestBuilder<TranscodeType>) w();
  }

  /**
   * Returns this rather than the parent's result so the generic type is kept without a cast.
   */
  @Override
  public h_2 i0(f_2 transitionOptions) {
    super.i0(transitionOptions);
    return this;
  }

  /**
   * The typed and named methods from here on are extra entry points with a concrete return type
   * for callers; each forwards to the matching parent call.
   */
  public ImageRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.C0(resourceId);
  }

  @Override
  public h_2 l0_4(r3.a_2 other) {
    return (ImageRequestBuilder<TranscodeType>) super.l0_4(other);
  }

  public ImageRequestBuilder<TranscodeType> withErrorDrawable(Drawable drawable) {
    return (ImageRequestBuilder<TranscodeType>) super.L(drawable);
  }

  /**
   * Copies by calling clone, so both copy methods return a builder with the same model and
   * options.
   */
  @Override
  public r3.a_2 m_4() {
    return clone();
  }

  @Override
  public r3.a_2 n(Class type) {
    return (ImageRequestBuilder<TranscodeType>) super.n(type);
  }

  @Override
  public r3.a_2 o(d_2 transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.o(transformation);
  }

  public ImageRequestBuilder<TranscodeType> withSkipMemoryCache(boolean skip) {
    return (ImageRequestBuilder<TranscodeType>) super.W(skip);
  }

  @Override
  public r3.a_2 r() {
    return (ImageRequestBuilder<TranscodeType>) super.r();
  }

  @Override
  public r3.a_2 t(DownsampleStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.t(strategy);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> u(int imageId) {
    return (ImageRequestBuilder<TranscodeType>) super.u(imageId);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> v(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.v(resourceId);
  }
}
