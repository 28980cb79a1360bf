// Stand-in for a library type that can't be had as named: a thumb rating (keys "1" rated, "2" up).
package player;

public final class ThumbRating extends Rating {
    public static final Bundleable.Creator CREATOR = new persistence.StoreLambdas(1);

    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating(boolean rated, boolean isThumbsUp) {
        this.rated = rated;
        this.isThumbsUp = isThumbsUp;
    }
}
