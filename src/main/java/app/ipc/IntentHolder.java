/*
 * Wraps one Intent as a safe-parcelable object, written as field id 1 inside an object header,
 * which IntentHolderCreator reads back.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntentHolder extends AbstractSafeParcelable {
  public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();
  public Intent intent;

  public IntentHolder(Intent intent) {
    this.intent = intent;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // finishObjectHeader needs the start position returned here to back-fill the object's size, so
    // the two calls must bracket every field write.
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    // The final false means a null intent is left out entirely rather than written as an empty
    // field.
    SafeParcelWriter.writeParcelable(parcel, 1, this.intent, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
