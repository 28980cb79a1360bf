// Stand-in for a library type that can't be had as named: a timeline of windows and periods, each
// known by its duration (key "0").
package playback;

import android.os.Bundle;

import java.util.List;

public abstract class MediaTimeline {
    public static String keyFor(int field) {
        return Integer.toString(field, 36);
    }

    public static <T extends BundleValue> lists.FrozenList<T> readList(BundleValue.Creator<T> creator, List<Bundle> bundles) {
        Object[] values = new Object[bundles.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = creator.fromBundle(bundles.get(i));
        }
        return new lists.ArrayBackedList<>(values, values.length);
    }

    public static final class WindowEntry implements BundleValue {
        public static final BundleValue.Creator<WindowEntry> CREATOR = bundle -> new WindowEntry(bundle.getLong(keyFor(0)));

        public final long durationUs;

        public WindowEntry(long durationUs) {
            this.durationUs = durationUs;
        }
    }

    public static final class PeriodEntry implements BundleValue {
        public static final BundleValue.Creator<PeriodEntry> CREATOR = bundle -> new PeriodEntry(bundle.getLong(keyFor(0)));

        public final long durationUs;

        public PeriodEntry(long durationUs) {
            this.durationUs = durationUs;
        }
    }

    public static final class RemoteTimeline extends MediaTimeline implements BundleValue {
        public final lists.FrozenList windows;
        public final lists.FrozenList periods;
        public final int[] shuffledWindowIndices;

        public RemoteTimeline(lists.FrozenList windows, lists.FrozenList periods, int[] shuffledWindowIndices) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledWindowIndices = shuffledWindowIndices;
        }
    }
}
