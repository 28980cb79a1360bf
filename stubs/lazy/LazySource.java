// Stand-in for a library type that can't be had as named: a lazily made value.
package lazy;

public interface LazySource {
    Object get();
}
