// Stand-in for a library type that can't be had as named: a timeline's period.
package player;

public final class Timeline {
    public static final class Period implements Bundleable {
        public Object id;
        public Object uid;
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public ads.AdPlaybackState adPlaybackState;
        public boolean isPlaceholder;

        public static String keyForField(int field) {
            return Integer.toString(field, 36);
        }

        public void set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                ads.AdPlaybackState adPlaybackState, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adPlaybackState = adPlaybackState;
            this.isPlaceholder = isPlaceholder;
        }
    }
}
