// Stand-in for a library type that can't be had as named: takes a string.
package handlers;

public interface StringHandler {
    void accept(String value);
}
