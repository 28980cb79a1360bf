// Stand-in for a library type that can't be had as named: a playback error, rebuilt from its
// Bundle (key "0" the error code, key "1" the message).
package player;

import android.os.Bundle;

public class PlaybackException extends Exception implements Bundleable {
    public final int errorCode;

    public PlaybackException(Bundle bundle) {
        super(bundle.getString(Integer.toString(1, 36)));
        errorCode = bundle.getInt(Integer.toString(0, 36), 1000);
    }
}
