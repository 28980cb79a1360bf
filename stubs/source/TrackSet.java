// Stand-in for a library type that can't be had as named: a group of tracks (their format bundles)
// under an id.
package source;

import android.os.Bundle;

public final class TrackSet implements playback.BundleValue {
    public static final playback.BundleValue.Creator<TrackSet> CREATOR = new eventstore.BundleFactory(1);

    public final String id;
    public final Bundle[] formats;
    public final int length;

    public TrackSet(String id, Bundle[] formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
