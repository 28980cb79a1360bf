// Stand-in for a library type that can't be had as named: a value that can be rebuilt from a Bundle.
package player;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
