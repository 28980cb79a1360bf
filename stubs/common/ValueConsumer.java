// Stand-in for a library type that can't be had as named: takes one value.
package common;

public interface ValueConsumer {
    void accept(Object value);
}
