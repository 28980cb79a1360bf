// Stand-in for a library type that can't be had as named: takes one value.
package util;

public interface Consumer {
    void accept(Object value);
}
