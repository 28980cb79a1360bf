// Stand-in for a library type that can't be had as named: an event's priority, stored as its code
// (its position here).
package priority;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityCodes fromCode(int code) {
        if (code < 0 || code >= values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return values()[code];
    }
}
