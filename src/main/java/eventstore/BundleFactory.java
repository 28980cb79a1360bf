package eventstore;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Decodes media info (kind 0: the title under key "0") and track sets (any other kind: the format
 * bundles under key "0", the id under key "1", "" when absent).
 */
public final class BundleFactory implements playback.BundleValue.Creator {
    public final int kind;

    public BundleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public playback.BundleValue fromBundle(Bundle bundle) {
        if (kind == 0) {
            return new playback.MediaInfo(bundle.getString(Integer.toString(0, 36)));
        }
        ArrayList<Bundle> formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
        Bundle[] formatArray = formats == null ? new Bundle[0] : formats.toArray(new Bundle[0]);
        return new source.TrackSet(bundle.getString(Integer.toString(1, 36), ""), formatArray);
    }
}
