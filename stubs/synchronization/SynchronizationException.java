// Stand-in for a library type that can't be had as named: failure to enter the store's critical
// section.
package synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
