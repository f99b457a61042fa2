/*
 * A List with extra operations to append one element, read an element raw by index, get an
 * unmodifiable view and make a mutable copy.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzgs;

import java.util.List;

public interface ProtoList extends List {
    void addElement(zzgs element);

    Object elementAt(int index);

    List<?> getUnmodifiableList();

    ProtoList mutableCopy();
}
