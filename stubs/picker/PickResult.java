// Stand-in for a library type that can't be had as named: the result of an image pick.
package picker;

public final class PickResult {
}
