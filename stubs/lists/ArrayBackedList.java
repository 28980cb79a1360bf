// Stand-in for a library type that can't be had as named: a frozen list over the first size slots of
// an array.
package lists;

public final class ArrayBackedList<E> extends FrozenList<E> {
    public static final ArrayBackedList<Object> EMPTY = new ArrayBackedList<>(new Object[0], 0);

    public final Object[] array;
    public final int size;

    public ArrayBackedList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return (E) array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
