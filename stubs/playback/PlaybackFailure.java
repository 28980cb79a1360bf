// Stand-in for a library type that can't be had as named: a playback failure with its error code,
// rebuilt from a Bundle (key "0" the code, key "1" the message).
package playback;

import android.os.Bundle;

public class PlaybackFailure extends Exception implements player.Bundleable {
    public final int errorCode;

    public PlaybackFailure(Bundle bundle) {
        super(bundle.getString(Integer.toString(1, 36)));
        errorCode = bundle.getInt(Integer.toString(0, 36), 1000);
    }

    PlaybackFailure(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public static PlaybackFailure unexpected(RuntimeException cause, int errorCode) {
        return new PlaybackFailure("Unexpected runtime error", cause, errorCode);
    }
}
