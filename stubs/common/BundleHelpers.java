// Stand-in for a library type that can't be had as named: decodes optional bundles and bundle lists.
package common;

import android.os.Bundle;

import java.util.List;

import player.Bundleable;

public final class BundleHelpers {
    public static <T extends Bundleable> T fromNullable(Bundleable.Creator<T> creator, Bundle bundle) {
        return bundle == null ? null : creator.fromBundle(bundle);
    }

    /**
     * A null list gives the fallback; otherwise each bundle is decoded in order.
     */
    public static List<?> readList(Bundleable.Creator<?> creator, List<Bundle> bundles, List<?> fallback) {
        return bundles == null ? fallback : playback.MediaTimeline.readList(creator, bundles);
    }
}
