// Stand-in for a library type that can't be had as named: the player's default mode.
package playback;

public final class PlayerImpl {
    public static final int DEFAULT_MODE = 0;
}
