// Stand-in for a library type that can't be had as named: holds the handler of a lazy value.
package lazy;

public interface LazyValue {
    interface Handler {
        void handle(LazySource source);
    }
}
