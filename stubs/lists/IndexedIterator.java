// Stand-in for a library type that can't be had as named: an iterator over an array by index.
package lists;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator<E> implements Iterator<E> {
    private final E[] values;
    private int index;

    public IndexedIterator(E[] values) {
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return index < values.length;
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return values[index++];
    }
}
