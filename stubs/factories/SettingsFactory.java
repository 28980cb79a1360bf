// Stand-in for a library type that can't be had as named: decodes live settings from key "0".
package factories;

import android.os.Bundle;

import playback.MediaEntry;

public final class SettingsFactory implements playback.BundleValue.Creator<MediaEntry.LiveSettings> {
    @Override
    public MediaEntry.LiveSettings fromBundle(Bundle bundle) {
        return new MediaEntry.LiveSettings(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L));
    }
}
