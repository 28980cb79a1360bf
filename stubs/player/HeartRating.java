// Stand-in for a library type that can't be had as named: a heart rating (keys "1" rated, "2" heart).
package player;

public final class HeartRating extends Rating {
    public static final Bundleable.Creator CREATOR = bundle ->
            new HeartRating(bundle.getBoolean(Integer.toString(1, 36)), bundle.getBoolean(Integer.toString(2, 36)));

    public final boolean rated;
    public final boolean isHeart;

    public HeartRating(boolean rated, boolean isHeart) {
        this.rated = rated;
        this.isHeart = isHeart;
    }
}
