// Stand-in for a library type that can't be had as named: null checks and string joining.
package lang;

public final class Checks {
    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static String stringPlus(String prefix, Object value) {
        return prefix + value;
    }
}
