// Stand-in for a library type that can't be had as named: an override choosing tracks of a group;
// without a list, every track of the group.
package selection;

import java.util.ArrayList;
import java.util.List;

public final class SelectionOverrides {
    public static final class Entry implements player.Bundleable {
        public final source.TrackSet trackSet;
        public final List<Integer> trackIndices;

        public Entry(source.TrackSet trackSet) {
            this(trackSet, allTracks(trackSet.length));
        }

        public Entry(source.TrackSet trackSet, List<Integer> trackIndices) {
            this.trackSet = trackSet;
            this.trackIndices = trackIndices;
        }

        private static List<Integer> allTracks(int length) {
            List<Integer> indices = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                indices.add(i);
            }
            return indices;
        }
    }
}
