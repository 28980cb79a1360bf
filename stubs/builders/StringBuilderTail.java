// Stand-in for a library type that can't be had as named: appends a value and a tail, then builds
// the string.
package builders;

public final class StringBuilderTail {
    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
