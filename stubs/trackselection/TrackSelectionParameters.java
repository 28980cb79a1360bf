// Stand-in for a library type that can't be had as named: track selection limits, read from a
// Bundle (keys "0" and "1" the maximum video width and height, Integer.MAX_VALUE when absent).
package trackselection;

import android.os.Bundle;

public class TrackSelectionParameters implements player.Bundleable {
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    public TrackSelectionParameters(Builder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
    }

    public static class Builder {
        int maxVideoWidth;
        int maxVideoHeight;

        public Builder(Bundle bundle) {
            maxVideoWidth = bundle.getInt(Integer.toString(0, 36), Integer.MAX_VALUE);
            maxVideoHeight = bundle.getInt(Integer.toString(1, 36), Integer.MAX_VALUE);
        }
    }
}
