/*
 * Rebuilds a BinderHolder around the strong binder read from a parcel, and makes typed
 * BinderHolder arrays of the requested size.
 */
package app.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class BinderHolderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new BinderHolder(parcel.readStrongBinder());
  }

  @Override
  public final Object[] newArray(int i) {
    return new BinderHolder[i];
  }
}
