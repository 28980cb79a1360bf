// Stand-in for a library type that can't be had as named: decodes a percentage rating from key "1".
package persistence;

import android.os.Bundle;

public final class StoreCallbacks implements player.Bundleable.Creator {
    @Override
    public player.Bundleable fromBundle(Bundle bundle) {
        return new player.PercentageRating(bundle.getFloat(Integer.toString(1, 36), -1.0F));
    }
}
