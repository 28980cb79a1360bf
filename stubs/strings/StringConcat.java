// Stand-in for a library type that can't be had as named: string concatenation.
package strings;

public final class StringConcat {
    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
