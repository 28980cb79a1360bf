// Stand-in for a library type that can't be had as named: DRM session events and the dispatcher
// that tells each listener.
package drm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface DrmSessionEventListener {
    void onDrmKeysLoaded();

    final class EventDispatcher {
        public final List<DrmSessionEventListener> listeners = new CopyOnWriteArrayList<>();

        public void notifyKeysLoaded() {
            for (DrmSessionEventListener listener : listeners) {
                listener.onDrmKeysLoaded();
            }
        }
    }
}
