package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import o3.f_2;
import o3.k_2;

import r3.g_2;

import u2.e_2;
import u2.h_2;
import u2.i_2;

/**
  ImageRequestManager mostly overrides return types so a consumer can
  avoid casting the RequestBuilder to a ImageRequestBuilder
 **/
public class ImageRequestManager extends i_2 {
  /**
    Creates an image request manager.
   @param glide the glide
   @param cycleOwnerImpl the lifecycle
   @param treeNode parent tree node
   @param context the context
   **/
  public ImageRequestManager(e_2 glide, f_2 cycleOwnerImpl, k_2 treeNode, Context context) {
    // Manager that narrows return types to ImageRequestBuilder so callers can skip their own
    // casts.
    super(glide, cycleOwnerImpl, treeNode, context);
  }

  /**
   Gets an ImageRequestBuilder for loading the given resource ID
   @param resourceId the resource ID
   @return An ImageRequestBuilder for loading a drawable.
   **/
  public ImageRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
    // The cast holds only because c below always creates an ImageRequestBuilder.
    return (ImageRequestBuilder) n().C0(resourceId);
  }

  /**
   Gets an ImageRequestBuilder for loading the given string
   @param string the string
   @return An ImageRequestBuilder for loading a drawable.
   **/
  public ImageRequestBuilder<Drawable> loadString(String string) {
    h_2 request = n();
    request.E0(string);
    return (ImageRequestBuilder) request;
  }

  /**
   Gets an ImageRequestBuilder for loading the given uri
   @param uri the uri
   @return An ImageRequestBuilder for loading a drawable.
   **/
  public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
    h_2 request = n();
    request.B0(uri);
    return (ImageRequestBuilder) request;
  }

  /**
   Passes the given options to u and returns this manager.
   @param requestOptions the options.
   **/
  public synchronized ImageRequestManager replaceOptions(g_2 requestOptions) {
    synchronized (this) {
      u(requestOptions);
    }
    return this;
  }

  /*
   Overrides
  */

  /**
   Creates an ImageRequestBuilder for the given resource class.
   **/
  @Override
  public h_2 c(Class decodeType) {
    return new ImageRequestBuilder<>(h, this, decodeType, i);
  }

  @Override
  public ImageRequestBuilder<Bitmap> f() {
    return (ImageRequestBuilder) super.f();
  }

  @Override
  public h_2 n() {
    return (ImageRequestBuilder) super.n();
  }

  @Override
  public ImageRequestBuilder<m3.c_2> o() {
    return (ImageRequestBuilder) super.o();
  }

  /**
   Wraps options that are not AppRequestOptions into AppRequestOptions before passing them on.
   @param requestOptions the options.
   **/
  @Override
  public void u(g_2 requestOptions) {
    if (requestOptions instanceof AppRequestOptions) {
      super.u(requestOptions);
    } else {
      super.u(new AppRequestOptions().applyOptions(requestOptions));
    }
  }

  /**
   * The overrides q, r and s do the same work as loadUri, loadResourceId and loadString.
   */
  @Override
  public h_2 q(Uri uri) {
    h_2 request = n();
    request.B0(uri);
    return (ImageRequestBuilder) request;
  }

  @Override
  public h_2 r(Integer resourceId) {
    return (ImageRequestBuilder) n().C0(resourceId);
  }

  @Override
  public h_2 s(String string) {
    h_2 request = n();
    request.E0(string);
    return (ImageRequestBuilder) request;
  }
}
