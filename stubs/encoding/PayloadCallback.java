// Stand-in for a library type that can't be had as named: turns a payload into its encoded form.
package encoding;

public interface PayloadCallback {
    Object apply(Object payload);
}
