// Stand-in for a library type that can't be had as named: a rating; CREATOR reads the type under
// key "0" and hands the bundle to that kind's creator.
package player;

public abstract class Rating implements Bundleable {
    public static final Bundleable.Creator CREATOR = new app.runtime.MultiFactory(6);
}
