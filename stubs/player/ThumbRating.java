// Stand-in for a library type that can't be had as named: a thumb rating (keys "1" rated, "2" up).
package player;

public final class ThumbRating extends Rating {
    public static final Bundleable.Creator CREATOR = bundle ->
            new ThumbRating(bundle.getBoolean(Integer.toString(1, 36)), bundle.getBoolean(Integer.toString(2, 36)));

    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating(boolean rated, boolean isThumbsUp) {
        this.rated = rated;
        this.isThumbsUp = isThumbsUp;
    }
}
