package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
  ImageRequestManager mostly overrides return types so a consumer can
  avoid casting the RequestBuilder to a ImageRequestBuilder
 **/
public class ImageRequestManager extends RequestManager {
  /**
    Creates an image request manager.
   @param glide the glide
   @param cycleOwnerImpl the lifecycle
   @param treeNode parent tree node
   @param context the context
   **/
  public ImageRequestManager(Glide glide, Lifecycle cycleOwnerImpl, RequestManagerTreeNode treeNode, Context context) {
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
    // The cast holds only because as below always creates an ImageRequestBuilder.
    return (ImageRequestBuilder) asDrawable().load(resourceId);
  }

  /**
   Gets an ImageRequestBuilder for loading the given string
   @param string the string
   @return An ImageRequestBuilder for loading a drawable.
   **/
  public ImageRequestBuilder<Drawable> loadString(String string) {
    RequestBuilder<Drawable> request = asDrawable();
    request.load(string);
    return (ImageRequestBuilder) request;
  }

  /**
   Gets an ImageRequestBuilder for loading the given uri
   @param uri the uri
   @return An ImageRequestBuilder for loading a drawable.
   **/
  public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
    RequestBuilder<Drawable> request = asDrawable();
    request.load(uri);
    return (ImageRequestBuilder) request;
  }

  /**
   Passes the given options to u and returns this manager.
   @param requestOptions the options.
   **/
  public synchronized ImageRequestManager replaceOptions(RequestOptions requestOptions) {
    synchronized (this) {
      setRequestOptions(requestOptions);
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
  public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> decodeType) {
    return new ImageRequestBuilder<>(glide, this, decodeType, context);
  }

  @Override
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder) super.asBitmap();
  }

  @Override
  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder) super.asDrawable();
  }

  /**
   * A new drawable request with no model yet.
   */
  public ImageRequestBuilder<Drawable> newRequest() {
    return asDrawable();
  }

  @Override
  public ImageRequestBuilder<GifDrawable> asGif() {
    return (ImageRequestBuilder) super.asGif();
  }

  /**
   Wraps options that are not AppRequestOptions into AppRequestOptions before passing them on.
   @param requestOptions the options.
   **/
  @Override
  protected synchronized void setRequestOptions(RequestOptions requestOptions) {
    if (requestOptions instanceof AppRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new AppRequestOptions().applyOptions(requestOptions));
    }
  }

  /**
   * The overrides of load do the same work as loadUri, loadResourceId and loadString.
   */
  @Override
  public ImageRequestBuilder<Drawable> load(Uri uri) {
    RequestBuilder<Drawable> request = asDrawable();
    request.load(uri);
    return (ImageRequestBuilder) request;
  }

  @Override
  public ImageRequestBuilder<Drawable> load(Integer resourceId) {
    return (ImageRequestBuilder) asDrawable().load(resourceId);
  }

  @Override
  public ImageRequestBuilder<Drawable> load(String string) {
    RequestBuilder<Drawable> request = asDrawable();
    request.load(string);
    return (ImageRequestBuilder) request;
  }
}
