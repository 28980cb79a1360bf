// Stand-in for a library type that can't be had as named: a timeline of windows and periods, each
// known by its duration (key "0").
package playback;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class MediaTimeline {
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    public static <T extends player.Bundleable> ImmutableList<T> readList(player.Bundleable.Creator<T> creator, List<Bundle> bundles) {
        ImmutableList.Builder<T> values = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            values.add(creator.fromBundle(bundle));
        }
        return values.build();
    }

    public static final class WindowEntry implements player.Bundleable {
        public static final player.Bundleable.Creator<WindowEntry> CREATOR = bundle -> new WindowEntry(bundle.getLong(keyFor(0)));

        public final long durationUs;

        public WindowEntry(long durationUs) {
            this.durationUs = durationUs;
        }
    }

    public static final class PeriodEntry implements player.Bundleable {
        public static final player.Bundleable.Creator<PeriodEntry> CREATOR = bundle -> new PeriodEntry(bundle.getLong(keyFor(0)));

        public final long durationUs;

        public PeriodEntry(long durationUs) {
            this.durationUs = durationUs;
        }
    }

    public static final class RemoteTimeline extends MediaTimeline implements player.Bundleable {
        public final ImmutableList windows;
        public final ImmutableList periods;
        public final int[] shuffledWindowIndices;

        public RemoteTimeline(ImmutableList windows, ImmutableList periods, int[] shuffledWindowIndices) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledWindowIndices = shuffledWindowIndices;
        }
    }
}
