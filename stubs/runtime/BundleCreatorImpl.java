// Stand-in for a library type that can't be had as named: decodes clipping from keys "0" (start, 0
// when absent) and "1" (end, Long.MIN_VALUE when absent).
package runtime;

import android.os.Bundle;

import playback.MediaEntry;

public final class BundleCreatorImpl implements playback.BundleValue.Creator<MediaEntry.ClipState> {
    @Override
    public MediaEntry.ClipState fromBundle(Bundle bundle) {
        return new MediaEntry.ClipState(bundle.getLong(Integer.toString(0, 36), 0L), bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE));
    }
}
