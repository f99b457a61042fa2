/*
 * Reads an IntentHolder back from the safe-parcel layout that IntentHolder writes, taking the
 * Intent from field 1 and skipping every other field.
 */
package app.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentHolderCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // N is the object's end position, and the loop reads field headers until the data position
    // reaches it.
    int N = SafeParcelReader.validateObjectHeader(parcel);
    Intent intent = null;
    while (parcel.dataPosition() < N) {
      int readInt = parcel.readInt();
      // The field id sits in the low 16 bits of the header.
      if (((char) readInt) != 1) {
        SafeParcelReader.skipUnknownField(parcel, readInt);
      } else {
        // If field 1 appears twice, the later value wins; if it never appears, the holder gets a
        // null intent.
        intent = SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
      }
    }
    // Fails when reading has run past the end of the object.
    SafeParcelReader.ensureAtEnd(parcel, N);
    return new IntentHolder(intent);
  }

  @Override
  public final Object[] newArray(int i) {
    return new IntentHolder[i];
  }
}
