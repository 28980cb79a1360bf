// Stand-in for a library type that can't be had as named: a source of instances of one type.
package inject;

public interface Provider<T> {
    T get();
}
