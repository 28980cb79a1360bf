// Stand-in for a library type that can't be had as named: the event a listener set sends.
package common;

public final class Listeners {
    public interface Event {
        void invoke(Object listener);
    }
}
