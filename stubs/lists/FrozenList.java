// Stand-in for a library type that can't be had as named: a list that can't be changed.
package lists;

import java.util.AbstractList;

public abstract class FrozenList<E> extends AbstractList<E> {
}
