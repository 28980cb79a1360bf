// Stand-in for a library type that can't be had as named: the sink a protected session's events go
// to.
package drm;

public interface ProtectedSession {
    interface EventSink {
        void notifyEvent();
    }
}
