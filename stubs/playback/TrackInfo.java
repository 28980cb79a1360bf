// Stand-in for a library type that can't be had as named: a track group with each track's support,
// the adaptive type and which tracks are selected.
package playback;

public final class TrackInfo {
    public static final class Group implements player.Bundleable {
        public final source.TrackSet trackSet;
        public final int[] trackSupport;
        public final int adaptiveType;
        public final boolean[] trackSelected;

        public Group(source.TrackSet trackSet, int[] trackSupport, int adaptiveType, boolean[] trackSelected) {
            this.trackSet = trackSet;
            this.trackSupport = trackSupport;
            this.adaptiveType = adaptiveType;
            this.trackSelected = trackSelected;
        }

        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }
    }
}
