/*
 * One final class stands behind many single-method factory, callback and parser interfaces, so a
 * single small object can be passed wherever any of them is expected. The final kind field is the
 * only state. createExtractors(), apply(), fromBundle() and parse() switch on it to pick their
 * behaviour, while the other methods act the same for every instance. The static constants give
 * shared instances for most kinds. Kinds 11 and 17 are handled in switches but have no constant,
 * so they need a new MultiFactory.
 */
package app.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import ts.TsExtractor;

import mediacodec.MediaCodecUtil;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import player.PercentageRating;
import player.PlaybackException;
import player.Player;
import player.HeartRating;
import player.StarRating;
import player.MediaItem;
import player.ThumbRating;
import player.Timeline;

/**
 * One class behind several single-method interfaces; {@link #kind} selects what each instance does.
 */
public final class MultiFactory implements transport.TransportScheduleCallback, eventstore.SqliteEventStore.Function,
        ListenerSet.Event, player.Bundleable.Creator, ListenerSet.IterationFinishedEvent, Consumer,
        extractor.ExtractorsFactory, MediaCodecUtil.ScoreProvider, Id3Decoder.FramePredicate,
        platforminfo.LibraryVersionComponent.VersionExtractor, crashreport.ReportJsonTransform.ObjectParser {

    /**
     * Each constant carries only its kind and holds no other state, so callers share these rather
     * than constructing new instances.
     */
    public static final MultiFactory TYPE_0 = new MultiFactory(0);
    public static final MultiFactory TYPE_1 = new MultiFactory(1);
    public static final MultiFactory TYPE_3 = new MultiFactory(3);
    public static final MultiFactory TYPE_4 = new MultiFactory(4);
    public static final MultiFactory TYPE_5 = new MultiFactory(5);
    public static final MultiFactory TYPE_6 = new MultiFactory(6);
    public static final MultiFactory TYPE_7 = new MultiFactory(7);
    public static final MultiFactory TYPE_8 = new MultiFactory(8);
    public static final MultiFactory TYPE_10 = new MultiFactory(10);
    public static final MultiFactory TYPE_12 = new MultiFactory(12);
    public static final MultiFactory TYPE_13 = new MultiFactory(13);
    public static final MultiFactory TYPE_14 = new MultiFactory(14);
    public static final MultiFactory TYPE_15 = new MultiFactory(15);
    public static final MultiFactory TYPE_16 = new MultiFactory(16);
    public static final MultiFactory TYPE_18 = new MultiFactory(18);
    public static final MultiFactory TYPE_19 = new MultiFactory(19);
    public static final MultiFactory TYPE_20 = new MultiFactory(20);
    public static final MultiFactory TYPE_21 = new MultiFactory(21);

    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Frame predicate that rejects every ID3 frame, whatever the version and id bytes.
     */
    @Override
    public boolean evaluate(int majorVersion, int frameId0, int frameId1, int frameId2, int frameId3) {
        return false;
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        // Kinds 10, 11 and 12 each give one specific extractor. Every other kind, including 0,
        // falls through to a TsExtractor built with the arguments 1, 0 and 112800.
        switch (kind) {
            case 10:
                return new extractor.Extractor[]{new container.BasicExtractor()};
            case 11:
                return new extractor.Extractor[]{new fragmented.FragmentedExtractor(0)};
            case 12:
                return new extractor.Extractor[]{new ts.ElementaryStreamExtractor()};
            default:
                return new extractor.Extractor[]{new TsExtractor(1, 0, 112800)};
        }
    }

    /**
     * The schedule callback ignores the outcome, including any exception passed in.
     */
    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public extractor.Extractor[] createExtractors(Uri uri, Map map) {
        // Hands the Uri-and-map overload to the shared defaults helper and passes this factory
        // along with the arguments.
        return extractor.ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public int getScore(Object obj) {
        // The argument must be a MediaCodecInfo, or the cast throws ClassCastException.
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        String name = codecInfo.name;
        // Software codecs rank first; the raw MTK decoder ranks last on older releases.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        // For example, "OMX.google.aac.decoder" scores 1, "OMX.MTK.AUDIO.DECODER.RAW" scores -1
        // below SDK 26 and 0 from 26 on, and any other name scores 0.
        if (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        AnalyticsListener listener = (AnalyticsListener) obj;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 1 wraps the given cause in a SynchronizationException and never returns. Every
        // other kind reads column 0 of the cursor's next row as a Long, or returns null when no
        // row remains. The cursor is advanced but not closed here.
        switch (kind) {
            case 1:
                Throwable cause = (Throwable) obj;
                throw new synchronization.SynchronizationException("Timed out while trying to open db.", cause);
            default:
                Cursor cursor = (Cursor) obj;
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
        }
    }

    /**
     * Ignores kind; the argument must be a DRM EventDispatcher, and it is told that keys loaded.
     */
    @Override
    public void invoke(Object obj) {
        ((drm.DrmSessionEventListener.EventDispatcher) obj).notifyKeysLoaded();
    }

    /**
     * Ignores kind; forwards a seek-processed notification to the given player listener.
     */
    @Override
    public void accept(Object obj) {
        ((Player.Listener) obj).onSeekProcessed();
    }

    @Override
    public String extract(Object obj) {
        // Returns the target SDK level as a decimal string, so a level of 33 gives "33". With no
        // ApplicationInfo it falls back to an empty string.
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public player.Bundleable fromBundle(Bundle bundle) {
        ads.AdPlaybackState.AdGroup[] adGroups;
        // Kind 4 decodes a clipping configuration, 5 a playback exception, 6 a rating, 7 a
        // timeline period, 16 an ad playback state and 17 track-selection parameters. Any other
        // kind decodes a ColorInfo.
        switch (this.kind) {
            case 4:
                MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
                // A missing start defaults to 0. A negative start makes checkArgument throw
                // IllegalArgumentException.
                long startMs = bundle.getLong(MediaItem.ClippingConfiguration.keyForField(0), 0L);
                Assertions.checkArgument(startMs >= 0);
                clippingBuilder.startPositionMs = startMs;
                // Long.MIN_VALUE is both the default and the only negative end let through. For
                // example, -1 fails the check, while 5000 or a missing key passes.
                long endMs = bundle.getLong(MediaItem.ClippingConfiguration.keyForField(1), Long.MIN_VALUE);
                boolean endValid = true;
                if (endMs != Long.MIN_VALUE && endMs < 0) {
                    endValid = false;
                }
                Assertions.checkArgument(endValid);
                clippingBuilder.endPositionMs = endMs;
                clippingBuilder.relativeToLiveWindow = bundle.getBoolean(MediaItem.ClippingConfiguration.keyForField(2), false);
                clippingBuilder.relativeToDefaultPosition = bundle.getBoolean(MediaItem.ClippingConfiguration.keyForField(3), false);
                clippingBuilder.startsAtKeyFrame = bundle.getBoolean(MediaItem.ClippingConfiguration.keyForField(4), false);
                return clippingBuilder.build();
            case 5:
                return new PlaybackException(bundle);
            case 6:
                // The key is 0 written in base 36, which is "0". A missing key yields -1, which
                // matches no type and reaches the exception.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType == 0) {
                    return HeartRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 1) {
                    return PercentageRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 2) {
                    return StarRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 3) {
                    return ThumbRating.CREATOR.fromBundle(bundle);
                }
                throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
            case 7:
                int windowIndex = bundle.getInt(Timeline.Period.keyForField(0), 0);
                // A missing duration defaults to Long.MIN_VALUE + 1; a missing position defaults
                // to 0, and a missing placeholder flag to false.
                long durationUs = bundle.getLong(Timeline.Period.keyForField(1), -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(Timeline.Period.keyForField(2), 0L);
                boolean isPlaceholder = bundle.getBoolean(Timeline.Period.keyForField(3));
                Bundle adStateBundle = bundle.getBundle(Timeline.Period.keyForField(4));
                // A missing nested bundle gives AdPlaybackState.NONE.
                ads.AdPlaybackState adPlaybackState = adStateBundle != null ? (ads.AdPlaybackState) ads.AdPlaybackState.CREATOR.fromBundle(adStateBundle) : ads.AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                // The two leading identifiers are left null; only the bundled fields are restored.
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;
            case 16:
                ArrayList groupBundles = bundle.getParcelableArrayList(ads.AdPlaybackState.keyForField(1));
                // With no group list the state has zero ad groups. Otherwise each nested bundle is
                // decoded in order, so group i comes from list entry i.
                if (groupBundles == null) {
                    adGroups = new ads.AdPlaybackState.AdGroup[0];
                } else {
                    ads.AdPlaybackState.AdGroup[] parsedGroups = new ads.AdPlaybackState.AdGroup[groupBundles.size()];
                    for (int groupIndex = 0; groupIndex < groupBundles.size(); groupIndex++) {
                        parsedGroups[groupIndex] = (ads.AdPlaybackState.AdGroup) ads.AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) groupBundles.get(groupIndex));
                    }
                    adGroups = parsedGroups;
                }
                // The ads id is null. When absent, the next three fields default to 0,
                // Long.MIN_VALUE + 1 and 0.
                return new ads.AdPlaybackState(null, adGroups, bundle.getLong(ads.AdPlaybackState.keyForField(2), 0L), bundle.getLong(ads.AdPlaybackState.keyForField(3), -9223372036854775807L), bundle.getInt(ads.AdPlaybackState.keyForField(4)));
            case 17:
                return new trackselection.TrackSelectionParameters(new trackselection.TrackSelectionParameters.Builder(bundle));
            default:
                // Each of the three ints defaults to -1 when absent, and the byte array to null.
                return new video.ColorInfo(bundle.getInt(video.ColorInfo.keyForField(0), -1), bundle.getInt(video.ColorInfo.keyForField(1), -1), bundle.getInt(video.ColorInfo.keyForField(2), -1), bundle.getByteArray(video.ColorInfo.keyForField(3)));
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Kind 20 reads a stack frame; every other kind reads a custom attribute, each from the
        // reader's current position.
        switch (this.kind) {
            case 20:
                return crashreport.ReportJsonTransform.readFrame(jsonReader);
            default:
                return crashreport.ReportJsonTransform.readCustomAttribute(jsonReader);
        }
    }
}
