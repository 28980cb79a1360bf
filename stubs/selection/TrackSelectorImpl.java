// Stand-in for a library type that can't be had as named: a chosen group, its tracks and the
// selection type.
package selection;

public final class TrackSelectorImpl {
    public static final class SelectionChoice implements player.Bundleable {
        public final int groupIndex;
        public final int[] tracks;
        public final int type;

        public SelectionChoice(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            this.tracks = tracks;
            this.type = type;
        }

        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }
    }
}
