// Stand-in for a library type that can't be had as named: a fixed-size List view of an int array.
package primitives;

import java.util.AbstractList;

public final class IntArrays {
    public static final class IntListView extends AbstractList<Integer> {
        private final int[] array;

        public IntListView(int[] array) {
            this.array = array;
        }

        @Override
        public Integer get(int index) {
            return array[index];
        }

        @Override
        public int size() {
            return array.length;
        }
    }
}
