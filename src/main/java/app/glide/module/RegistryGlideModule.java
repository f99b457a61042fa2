package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

/**
 * Empty implementation of {@link ComponentRegistrar}.
 */
public abstract class RegistryGlideModule implements ComponentRegistrar {

  /**
   * No-op default so subclasses only override when they add registry components.
   */
  @Override
  public void registerComponents(
      final Context context, Glide lookup,
      final Registry registry) {
    // default implementation is empty
  }
}
