// Stand-in for a library type that can't be had as named: the ad groups of a period.
package ads;

public final class AdPlaybackState implements player.Bundleable {
    public static final player.Bundleable.Creator CREATOR = new app.runtime.MultiFactory(16);
    public static final AdPlaybackState NONE = new AdPlaybackState(null, new AdGroup[0], 0L, -9223372036854775807L, 0);

    public final Object adsId;
    public final AdGroup[] adGroups;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public AdPlaybackState(Object adsId, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs,
            int removedAdGroupCount) {
        this.adsId = adsId;
        this.adGroups = adGroups;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    /**
     * One ad group: its time (key "0") and ad count (key "1", -1 when unknown).
     */
    public static final class AdGroup implements player.Bundleable {
        public static final player.Bundleable.Creator CREATOR = bundle ->
                new AdGroup(bundle.getLong(Integer.toString(0, 36)), bundle.getInt(Integer.toString(1, 36), -1));

        public final long timeUs;
        public final int count;

        public AdGroup(long timeUs, int count) {
            this.timeUs = timeUs;
            this.count = count;
        }
    }
}
