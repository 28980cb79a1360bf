// Stand-in for a library type that can't be had as named: a percentage rating (key "1", -1 unrated).
package player;

public final class PercentageRating extends Rating {
    public static final Bundleable.Creator CREATOR = bundle -> new PercentageRating(bundle.getFloat(Integer.toString(1, 36), -1.0F));

    public final float percent;

    public PercentageRating(float percent) {
        this.percent = percent;
    }
}
