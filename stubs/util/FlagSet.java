// Stand-in for a library type that can't be had as named: the set of flags an iteration collected.
package util;

public final class FlagSet {
}
