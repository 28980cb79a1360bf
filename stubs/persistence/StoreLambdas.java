// Stand-in for a library type that can't be had as named: decodes heart (kind 0) and thumb (kind 1)
// ratings, key "1" rated and key "2" the heart or thumbs-up flag.
package persistence;

import android.os.Bundle;

public final class StoreLambdas implements player.Bundleable.Creator {
    public final int kind;

    public StoreLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public player.Bundleable fromBundle(Bundle bundle) {
        boolean rated = bundle.getBoolean(Integer.toString(1, 36));
        boolean value = bundle.getBoolean(Integer.toString(2, 36));
        return kind == 0 ? new player.HeartRating(rated, value) : new player.ThumbRating(rated, value);
    }
}
