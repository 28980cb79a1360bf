// Stand-in for a library type that can't be had as named: a media item's metadata (its title).
package playback;

public final class MediaInfo implements player.Bundleable {
    public static final MediaInfo EMPTY = new MediaInfo(null);
    public static final player.Bundleable.Creator<MediaInfo> CREATOR = bundle -> new MediaInfo(bundle.getString(Integer.toString(0, 36)));

    public final String title;

    public MediaInfo(String title) {
        this.title = title;
    }
}
