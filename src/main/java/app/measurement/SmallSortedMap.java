/*
 * Map that keeps its smallest keys, at most maxSize of them, as SortedEntry objects in an
 * ascending list searched by binary search, and every larger key in an overflow TreeMap. put and
 * removeArrayEntryAt move entries across that boundary so each list key stays below each overflow
 * key. get, containsKey and size consult the list and then the overflow map. After makeImmutable,
 * each mutating method here throws UnsupportedOperationException through checkMutable.
 */
package app.measurement;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int MAX_ENTRIES_DEFAULT = 0;
    public boolean isImmutable;
    public volatile EntrySetView entrySetCache;
    /**
     * Capacity of entryList; keys past the first maxSize in sorted order live in overflowMap.
     */
    public final int maxSize;
    public Map<K, V> overflowMap;
    /**
     * Descending view of overflowMap, recorded whenever getOverflowMap creates a TreeMap.
     */
    public Map<K, V> descendingOverflowMap;
    public List<SortedEntry> entryList;

    public SmallSortedMap(int maxSize) {
        this.maxSize = maxSize;
        entryList = Collections.emptyList();
        overflowMap = Collections.emptyMap();
        descendingOverflowMap = Collections.emptyMap();
    }

    /**
     * Wraps both overflow maps as unmodifiable views, or as shared empty maps when empty, and sets
     * isImmutable; a second call does nothing. The entry list is left as is and is guarded only by
     * the checkMutable calls.
     */
    public void makeImmutable() {
        Map<K, V> unmodifiableMap;
        if (!isImmutable) {
            if (overflowMap.isEmpty()) {
                unmodifiableMap = Collections.emptyMap();
            } else {
                unmodifiableMap = Collections.unmodifiableMap(overflowMap);
            }
            overflowMap = unmodifiableMap;
            if (descendingOverflowMap.isEmpty()) {
                unmodifiableMap = Collections.emptyMap();
            } else {
                unmodifiableMap = Collections.unmodifiableMap(descendingOverflowMap);
            }
            descendingOverflowMap = unmodifiableMap;
            isImmutable = true;
        }
    }

    public final int getEntryListSize() {
        return entryList.size();
    }

    public final Map.Entry<K, V> getArrayEntryAt(int i) {
        return entryList.get(i);
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // The EntrySetView is created on first request and reused afterwards.
        if (entrySetCache == null) {
            entrySetCache = new EntrySetView(this);
        }
        return (Set<Map.Entry<K, V>>) (Set) entrySetCache;
    }

    @Override
    public final int size() {
        return entryList.size() + overflowMap.size();
    }

    /**
     * With maxSize 2 and list keys 1 and 3, put(2, v) searches to -2, insertion point 1. The list
     * is full, so 3 moves to overflow and the list becomes 1, 2. A following put(5, v) gets -3,
     * insertion point 2, which is not below maxSize, so 5 goes straight to overflow.
     */
    @Override
    public final V put(K k, V v) {
        checkMutable();
        int i = binarySearchInArray(k);
        if (i >= 0) {
            SortedEntry entry = entryList.get(i);
            // Updating an existing value also passes through the owning map's mutability check,
            // via the entry.
            entry.map.checkMutable();
            Object previous = entry.value;
            entry.value = v;
            return (V) previous;
        }
        checkMutable();
        // Swaps the initial empty list for an ArrayList sized to maxSize on the first insertion.
        if (!(!entryList.isEmpty() || (entryList instanceof ArrayList))) {
            entryList = new ArrayList<>(maxSize);
        }
        int insertionPoint = -(i + 1);
        if (insertionPoint >= maxSize) {
            return getOverflowMap().put(k, v);
        }
        int size = entryList.size();
        int limit = maxSize;
        // When the list is full, its last and largest entry is evicted to overflow so the new key
        // fits without breaking the ordering between list and overflow.
        if (size == limit) {
            SortedEntry lastEntry = entryList.remove(limit - 1);
            ((SortedMap) getOverflowMap()).put(lastEntry.key, lastEntry.value);
        }
        entryList.add(insertionPoint, new SortedEntry(this, k, v));
        return null;
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return binarySearchInArray((K) comparable) >= 0 || overflowMap.containsKey(comparable);
    }

    @Override
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int i = binarySearchInArray((K) comparable);
        if (i >= 0) {
            return (V) entryList.get(i).value;
        }
        return overflowMap.get(comparable);
    }

    /**
     * Removes the list entry at index i. When overflow is non-empty, it moves overflow's first
     * entry, the smallest key in the TreeMap's ascending iteration, to the end of the list, so the
     * list stays full while overflow has entries.
     */
    public final V removeArrayEntryAt(int i) {
        checkMutable();
        V v = (V) entryList.remove(i).value;
        if (!overflowMap.isEmpty()) {
            Iterator<Map.Entry<K, V>> it = getOverflowMap().entrySet().iterator();
            List<SortedEntry> list = entryList;
            Map.Entry<K, V> entry = it.next();
            list.add(new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return v;
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int i = binarySearchInArray((K) comparable);
        if (i >= 0) {
            return removeArrayEntryAt(i);
        }
        if (overflowMap.isEmpty()) {
            return null;
        }
        return overflowMap.remove(comparable);
    }

    /**
     * Returns the key's index in the list, or -(insertionPoint + 1) when it is absent; an empty
     * list gives -1. The last entry is compared first, so a key above all list keys needs no loop:
     * for list 10, 20, 30, key 40 returns -4. Key 15 narrows through 20 and then 10, and returns
     * -2, insertion point 1.
     */
    public final int binarySearchInArray(K key) {
        int size = entryList.size() - 1;
        if (size >= 0) {
            int compareTo = key.compareTo(((SortedEntry) entryList.get(size)).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        while (i <= size) {
            int middle = (i + size) / 2;
            int compareTo2 = key.compareTo(((SortedEntry) entryList.get(middle)).key);
            if (compareTo2 < 0) {
                size = middle - 1;
            } else if (compareTo2 <= 0) {
                return middle;
            } else {
                i = middle + 1;
            }
        }
        return -(i + 1);
    }

    public final void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Two SmallSortedMaps with equal list sizes are compared entry by entry in list order and
     * then, if they have overflow, by their overflow maps. Differing list sizes fall back to
     * entry-set equality, and other map types fall back to AbstractMap's comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap otherMap = (SmallSortedMap) obj;
        int size = size();
        if (size != otherMap.size()) {
            return false;
        }
        int entryListSize = getEntryListSize();
        if (entryListSize != otherMap.getEntryListSize()) {
            return ((AbstractSet) entrySet()).equals(otherMap.entrySet());
        }
        for (int i = 0; i < entryListSize; i++) {
            if (!getArrayEntryAt(i).equals(otherMap.getArrayEntryAt(i))) {
                return false;
            }
        }
        if (entryListSize != size) {
            return overflowMap.equals(otherMap.overflowMap);
        }
        return true;
    }

    /**
     * Sums the hashes of the list entries and adds the overflow map's own hash when it has
     * entries.
     */
    @Override
    public final int hashCode() {
        int entryListSize = getEntryListSize();
        int hash = 0;
        for (int i = 0; i < entryListSize; i++) {
            hash += entryList.get(i).hashCode();
        }
        if (overflowMap.size() > 0) {
            return overflowMap.hashCode() + hash;
        }
        return hash;
    }

    /**
     * Checks mutability, then on first use swaps the shared empty map for a TreeMap and records
     * its descending view. A TreeMap that has since become empty is kept.
     */
    public final SortedMap<K, V> getOverflowMap() {
        checkMutable();
        if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
            overflowMap = new TreeMap();
            descendingOverflowMap = ((TreeMap) overflowMap).descendingMap();
        }
        return (SortedMap) overflowMap;
    }
}
