/*
 * Iterates nothing: hasNext always answers false, and next and remove always throw.
 */
package measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator over no elements. */
public final class EmptyIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        // Throwing here keeps the Iterator contract for next after hasNext has said false.
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
