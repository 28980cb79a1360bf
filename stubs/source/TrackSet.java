// Stand-in for a library type that can't be had as named: a group of tracks (their format bundles)
// under an id.
package source;

import android.os.Bundle;

import java.util.ArrayList;

public final class TrackSet implements player.Bundleable {
    public static final player.Bundleable.Creator<TrackSet> CREATOR = bundle -> {
        ArrayList<Bundle> formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
        return new TrackSet(bundle.getString(Integer.toString(1, 36), ""), formats == null ? new Bundle[0] : formats.toArray(new Bundle[0]));
    };

    public final String id;
    public final Bundle[] formats;
    public final int length;

    public TrackSet(String id, Bundle[] formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
