// Stand-in for a library type that can't be had as named: a rating.
package player;

public abstract class Rating implements Bundleable {
}
