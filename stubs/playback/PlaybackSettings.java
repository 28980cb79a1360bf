// Stand-in for a library type that can't be had as named: playback speed settings (1.0 by default).
package playback;

public final class PlaybackSettings implements player.Bundleable {
    public final float speed;

    public PlaybackSettings() {
        this(1.0F);
    }

    public PlaybackSettings(float speed) {
        this.speed = speed;
    }
}
