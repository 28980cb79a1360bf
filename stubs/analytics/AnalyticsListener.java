// Stand-in for a library type that can't be had as named: a playback analytics listener.
package analytics;

public interface AnalyticsListener {
}
