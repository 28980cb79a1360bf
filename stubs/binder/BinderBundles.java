// Stand-in for a library type that can't be had as named: reads a list of bundles stored under a
// key; an absent key gives an empty list.
package binder;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BinderBundles {
    public static List<Bundle> readBundleList(Bundle bundle, String key) {
        ArrayList<Bundle> list = bundle.getParcelableArrayList(key);
        return list == null ? new ArrayList<>() : list;
    }
}
