// Stand-in for a library type that can't be had as named: a star rating (keys "1" max stars, "2"
// stars, -1 unrated).
package player;

public final class StarRating extends Rating {
    public static final Bundleable.Creator CREATOR = new cct.CctLambdas(0);

    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
