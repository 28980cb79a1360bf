// Stand-in for a library type that can't be had as named: a media item with its id, clipping, live
// settings and metadata.
package playback;

public final class MediaEntry implements player.Bundleable {
    public static final player.Bundleable.Creator<MediaEntry> CREATOR = eventstore.FeatureDispatcher.BUNDLE_READER_4;

    public final String mediaId;
    public final ClipState clipState;
    public final Object localConfiguration;
    public final LiveSettings liveSettings;
    public final MediaInfo mediaInfo;

    public MediaEntry(String mediaId, ClipState clipState, Object localConfiguration, LiveSettings liveSettings,
            MediaInfo mediaInfo) {
        this.mediaId = mediaId;
        this.clipState = clipState;
        this.localConfiguration = localConfiguration;
        this.liveSettings = liveSettings;
        this.mediaInfo = mediaInfo;
    }

    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    /**
     * The target live offset, -9223372036854775807 when unset.
     */
    public static final class LiveSettings implements player.Bundleable {
        public static final LiveSettings UNSET = new LiveSettings(-9223372036854775807L);
        public static final player.Bundleable.Creator<LiveSettings> CREATOR = bundle ->
                new LiveSettings(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L));

        public final long targetOffsetMs;

        public LiveSettings(long targetOffsetMs) {
            this.targetOffsetMs = targetOffsetMs;
        }
    }

    /**
     * Clipping from startMs to endMs (Long.MIN_VALUE: the end of the media).
     */
    public static class ClipSettings implements player.Bundleable {
        public static final player.Bundleable.Creator<ClipState> CREATOR = bundle ->
                new ClipState(bundle.getLong(Integer.toString(0, 36), 0L), bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE));

        public final long startMs;
        public final long endMs;

        public ClipSettings(long startMs, long endMs) {
            this.startMs = startMs;
            this.endMs = endMs;
        }
    }

    public static final class ClipState extends ClipSettings {
        public static final ClipState UNSET = new ClipState(0L, Long.MIN_VALUE);

        public ClipState(long startMs, long endMs) {
            super(startMs, endMs);
        }
    }
}
