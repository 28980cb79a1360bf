// Stand-in for a library type that can't be had as named: a timeout, with the operation that
// timed out.
package playback;

public final class TimeoutFailure extends RuntimeException {
    public final int operation;

    public TimeoutFailure(int operation) {
        super("Player operation timed out: " + operation);
        this.operation = operation;
    }
}
