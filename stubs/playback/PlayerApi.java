// Stand-in for a library type that can't be had as named: a player's error listener and its
// playback position.
package playback;

public interface PlayerApi {
    interface Listener {
        void onPlayerError(PlaybackFailure error);
    }

    final class PlaybackPosition implements player.Bundleable {
        public final Object windowUid;
        public final int mediaItemIndex;
        public final MediaEntry mediaItem;
        public final Object periodUid;
        public final int periodIndex;
        public final long positionMs;
        public final long contentPositionMs;
        public final int adGroupIndex;
        public final int adIndexInAdGroup;

        public PlaybackPosition(Object windowUid, int mediaItemIndex, MediaEntry mediaItem, Object periodUid,
                int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
            this.windowUid = windowUid;
            this.mediaItemIndex = mediaItemIndex;
            this.mediaItem = mediaItem;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }
    }
}
