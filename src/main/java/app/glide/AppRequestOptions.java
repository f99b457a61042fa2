package app.glide;

import android.graphics.drawable.Drawable;

import b3.d_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import r3.g_2;

/**
  AppRequestOptions casts the result of each option override to AppRequestOptions
 **/
public final class AppRequestOptions extends g_2 {
  /**
   * Returns the result of super.b cast to this type, so callers merging other options keep the
   * AppRequestOptions return type without a cast of their own.
   */
  public AppRequestOptions applyOptions(r3.a_2<?> other) {
    return (AppRequestOptions) super.b(other);
  }

  /**
   * Sets flag A and returns this instance directly instead of delegating to super.A, so no other
   * state the parent might change there is touched.
   */
  @Override
  public r3.a_2 A() {
    this.A = true;
    return this;
  }

  @Override
  public r3.a_2 E() {
    return (AppRequestOptions) super.E();
  }

  @Override
  public r3.a_2 F() {
    return (AppRequestOptions) super.F();
  }

  @Override
  public r3.a_2 G() {
    return (AppRequestOptions) super.G();
  }

  @Override
  public r3.a_2 I(int overrideWidth, int overrideHeight) {
    return (AppRequestOptions) super.I(overrideWidth, overrideHeight);
  }

  @Override
  public r3.a_2 K(int priority) {
    return (AppRequestOptions) super.K(priority);
  }

  @Override
  public r3.a_2 L(Drawable errorDrawable) {
    return (AppRequestOptions) super.L(errorDrawable);
  }

  @Override
  public r3.a_2 N(Priority priority) {
    return (AppRequestOptions) super.N(priority);
  }

  @Override
  public r3.a_2 T(y2.c_2 option, Object value) {
    return (AppRequestOptions) super.T(option, value);
  }

  @Override
  public r3.a_2 U(y2.b_2 key) {
    return (AppRequestOptions) super.U(key);
  }

  @Override
  public r3.a_2 W(boolean skipMemoryCache) {
    return (AppRequestOptions) super.W(skipMemoryCache);
  }

  @Override
  public r3.a_2 b(r3.a_2 other) {
    return (AppRequestOptions) super.b(other);
  }

  @Override
  public r3.a_2 c() {
    return (AppRequestOptions) super.c();
  }

  /**
   * Delegates to m_4 rather than super.clone, so a copy goes through the same path as m_4 and
   * comes back as an AppRequestOptions.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return (AppRequestOptions) super.m_4();
  }

  @Override
  public r3.a_2 d() {
    return (AppRequestOptions) super.d();
  }

  /**
   * Calls g0 with true instead of super.d0; the second argument is passed as true on every call
   * from here.
   */
  @Override
  public r3.a_2 d0(y2.g_2 transformation) {
    return (AppRequestOptions) g0(transformation, true);
  }

  @Override
  public r3.a_2 e() {
    return (AppRequestOptions) super.e();
  }

  @Override
  public r3.a_2 g() {
    return (AppRequestOptions) super.g();
  }

  @Override
  public r3.a_2 h0(boolean isTransformationRequired) {
    return (AppRequestOptions) super.h0(isTransformationRequired);
  }

  /**
   * Each override below only narrows the result by casting; a cast fails at run time if the parent
   * ever returns an instance of another type.
   */
  @Override
  public r3.a_2 m_4() {
    return (AppRequestOptions) super.m_4();
  }

  @Override
  public r3.a_2 n(Class decodeClass) {
    return (AppRequestOptions) super.n(decodeClass);
  }

  @Override
  public r3.a_2 o(d_2 transformation) {
    return (AppRequestOptions) super.o(transformation);
  }

  @Override
  public r3.a_2 r() {
    return (AppRequestOptions) super.r();
  }

  @Override
  public r3.a_2 t(DownsampleStrategy strategy) {
    return (AppRequestOptions) super.t(strategy);
  }

  @Override
  public r3.a_2 u(int imageId) {
    return (AppRequestOptions) super.u(imageId);
  }

  @Override
  public r3.a_2 v(int resourceId) {
    return (AppRequestOptions) super.v(resourceId);
  }

  @Override
  public r3.a_2 w() {
    return (AppRequestOptions) super.w();
  }
}
