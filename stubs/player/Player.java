// Stand-in for a library type that can't be had as named: a player's listener.
package player;

public interface Player {
    interface Listener {
        void onSeekProcessed();
    }
}
