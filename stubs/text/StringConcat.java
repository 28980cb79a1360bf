// Stand-in for a library type that can't be had as named: string concatenation with a size hint.
package text;

public final class StringConcat {
    public static String concat(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
