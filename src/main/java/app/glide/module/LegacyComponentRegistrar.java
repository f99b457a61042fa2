/*
 * Callback contract that receives a Context and a GlideBuilder for legacy registration.
 */
package app.glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyComponentRegistrar {
  void registerLegacyComponents(Context context, GlideBuilder legacyGlide);
}
