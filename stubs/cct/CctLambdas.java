// Stand-in for a library type that can't be had as named: decodes star ratings (kind 0: key "1" max
// stars, key "2" stars) and ad groups (kind 1: key "0" time, key "1" count).
package cct;

import android.os.Bundle;

public final class CctLambdas implements player.Bundleable.Creator {
    public final int kind;

    public CctLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public player.Bundleable fromBundle(Bundle bundle) {
        if (kind == 0) {
            return new player.StarRating(bundle.getInt(Integer.toString(1, 36), 5), bundle.getFloat(Integer.toString(2, 36), -1.0F));
        }
        return new ads.AdPlaybackState.AdGroup(bundle.getLong(Integer.toString(0, 36)), bundle.getInt(Integer.toString(1, 36), -1));
    }
}
