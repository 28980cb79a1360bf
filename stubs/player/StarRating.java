// Stand-in for a library type that can't be had as named: a star rating (keys "1" max stars, "2"
// stars, -1 unrated).
package player;

public final class StarRating extends Rating {
    public static final Bundleable.Creator CREATOR = bundle ->
            new StarRating(bundle.getInt(Integer.toString(1, 36), 5), bundle.getFloat(Integer.toString(2, 36), -1.0F));

    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
