/*
 * Before the map is frozen, wraps the value of each repeated field in an unmodifiable list, both
 * in the sorted array entries and in the overflow map, and then runs the superclass step. After
 * that, code holding those lists cannot change them through the map.
 */
package app.measurement;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.common.CommonHelpers;

public final class ImmutableFieldMap extends SortedEntryMap {
    public ImmutableFieldMap(int i) {
        super(i);
    }

    @Override
    public final void makeImmutable() {
        Iterable iterable;
        // If isImmutable is already set, the wrapping is skipped and only the superclass step
        // runs, so lists are not wrapped a second time.
        if (!isImmutable) {
            for (int i = 0; i < getEntryListSize(); i++) {
                Map.Entry entryAt = getArrayEntryAt(i);
                if (((FieldSpec) entryAt.getKey()).isRepeated()) {
                    entryAt.setValue(Collections.unmodifiableList((List) entryAt.getValue()));
                }
            }
            // An empty overflow map is replaced by a shared empty iterable instead of reading its
            // entry set.
            if (overflowMap.isEmpty()) {
                iterable = CommonHelpers.emptyIterable;
            } else {
                iterable = overflowMap.entrySet();
            }
            for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
                if (((FieldSpec) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
