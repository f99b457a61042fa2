package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class IntentHolder extends ParcelableBase {
  public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();
  public Intent intent;

  public IntentHolder(Intent intent) {
    this.intent = intent;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The header's start position is kept so finishHeader can write back the total length.
    int headerStart = ParcelWriter.beginHeader(parcel, 20293);
    // Field id 1 has to match the id IntentHolderCreator reads back.
    ParcelWriter.writeParcelable(parcel, 1, this.intent, flags, false);
    ParcelWriter.finishHeader(parcel, headerStart);
  }
}
