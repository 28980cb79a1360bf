// Stand-in for a library type that can't be had as named: the track groups of a source.
package source;

public final class TrackSetArray implements player.Bundleable {
    public final TrackSet[] trackSets;
    public final int length;

    public TrackSetArray(TrackSet[] trackSets) {
        this.trackSets = trackSets;
        this.length = trackSets.length;
    }
}
