// Stand-in for a library type that can't be had as named: a percentage rating (key "1", -1 unrated).
package player;

public final class PercentageRating extends Rating {
    public static final Bundleable.Creator CREATOR = new persistence.StoreCallbacks();

    public final float percent;

    public PercentageRating(float percent) {
        this.percent = percent;
    }
}
