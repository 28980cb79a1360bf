// Stand-in for a library type that can't be had as named: a value that can be rebuilt from a Bundle.
package playback;

import android.os.Bundle;

public interface BundleValue {
    interface Creator<T extends BundleValue> {
        T fromBundle(Bundle bundle);
    }
}
